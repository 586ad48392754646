/*
 * Plain record of a touch's start point, end point and distance, with fields starting at zero.
 */
package com.fast.memory.booster.master.speed.view;

final class TouchState {
   float startX;
   float startY;
   float endX;
   float endY;
   float distance;
}
