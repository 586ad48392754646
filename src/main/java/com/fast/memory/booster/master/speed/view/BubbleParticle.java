package com.fast.memory.booster.master.speed.view;

/**
 * Position, speed and scale of one bubble.
 */
final class BubbleParticle {
	final BubbleView owner;
	float scale;
	float speedX;
	float speedY;
	float x;
	float y;

	BubbleParticle(BubbleView paramBubbleView) {
		owner = paramBubbleView;
	}
}
