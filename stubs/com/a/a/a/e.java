// Stand-in for the toast-dialog library's icon positions (com.a.a.a.e): a left, b right, c top, d bottom.
package com.a.a.a;

public final class e {
	public static final int a = 0;
	public static final int b = 1;
	public static final int c = 2;
	public static final int d = 3;
}
