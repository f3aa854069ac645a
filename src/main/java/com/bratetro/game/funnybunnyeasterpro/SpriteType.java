/*
 * Tags the images Start loads into the renderer. Start sets one of these values on each sprite it
 * adds. Several images can share a value, such as the ten digit slices under ZERO or the five
 * bunny frames under JUMP.
 */
package com.bratetro.game.funnybunnyeasterpro;

public enum SpriteType {
	BG_MENU,
	PLAY,
	SOUND_ON,
	SOUND_OFF,
	MORE,
	HS,
	EXIT,
	PLAY_SEL,
	SOUND_SEL,
	MORE_SEL,
	HS_SEL,
	EXIT_SEL,
	BG,
	BG2,
	BG3,
	BG4,
	BG5,
	STEP,
	SNOW,
	BALL,
	STEP_EGG,
	EGG,
	JUMP,
	FLAYWING1,
	BIG2SMALL,
	FLAYWING2,
	REST,
	CIRCLE,
	STAR,
	WING_TOKRI,
	GAMEOVER,
	AGAIN,
	MENU,
	
	AGAIN_SEL,
	MENU_SEL,
	ZERO,
	GAMEPAUSE,
	HSCORE,
	BACK_SEL,
	BACK,
	ICNPLAY,
	ICNPAUSE,
	BENNAR,
	
	HELP,
	ABOUTUS,
	ABOUTUS_SEL,
	Aboutus,
	help,
	HELP_SEL,
	NOTHING,
	STEP2,
	LIFE,
	LIFE_IMG,
	STAR2,
	STAR3,
	STAR4,
	
	BLACKEGG,
	
	EGG1,
	EGG2,
	EGG3,
	EGG4,
	
	BGBACK,
	BG2BACK2,
	BG3BACK3,
	EGG_FLY,
	
	EQUAL1,
	MULTI1,
	
	EQUAL2,
	MULTI2,
	
	EQUAL3,
	MULTI3,
	
	EQUAL4,
	MULTI4,
	
	MULTIPLY,
	
	EQUAL5,
	TOTAL,
	MINUS,
	
	SPLASH,
	POWER
}
