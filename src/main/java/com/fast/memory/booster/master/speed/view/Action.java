/*
 * Single-method callback for running an action with no arguments.
 */
package com.fast.memory.booster.master.speed.view;

public interface Action {
   void perform();
}
