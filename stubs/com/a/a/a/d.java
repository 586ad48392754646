// Stand-in for the toast-dialog library's animation constants (com.a.a.a.d), written from QuickBoostActivity's calls.
package com.a.a.a;

public final class d {
	public static final int b = 1;
}
