// Stand-in for the toast-dialog library's type constants (com.a.a.a.g), written from QuickBoostActivity's calls.
package com.a.a.a;

public final class g {
	public static final int a = 0;
}
