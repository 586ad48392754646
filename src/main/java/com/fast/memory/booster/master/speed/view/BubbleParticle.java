package com.fast.memory.booster.master.speed.view;

/**
 * Position, speed and scale of one bubble. The byte argument only selects the constructor.
 */
final class BubbleParticle {
	final BubbleView owner;
	float scale;
	float speedX;
	float speedY;
	float x;
	float y;

	private BubbleParticle(BubbleView paramBubbleView) {
		owner = paramBubbleView;
	}

	BubbleParticle(BubbleView paramBubbleView, byte paramByte) {
		this(paramBubbleView);
	}
}
