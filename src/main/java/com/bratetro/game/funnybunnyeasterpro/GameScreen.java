/*
 * Runs a jumping game and its menu screens from one shared list of sprites, which are picked out
 * by SpriteType on each pass instead of being held in separate fields. draw switches on
 * GameState.gameState to show the splash, menu, about, help, high-score, intro, play or round-end
 * screen. While playing, it also moves the steps, the background and the jumper, checks landings
 * and keeps score and lives. The on...Touch handlers hit-test a touch in world coordinates against
 * selectable sprites and keep the match in selection so draw can highlight it; they act only on
 * release, by changing GameState.gameState or resetting the round. indexSprites caches the index
 * of the first sprite of several types and places the steps and jumper, so sprites are expected to
 * be added through addSprite before the first draw. Their list order fixes the draw order and the
 * runs of digit and animation sprites that the cached indexes point into.
 */
package com.bratetro.game.funnybunnyeasterpro;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * the heart of the game
 *
 * <p>this class holds every sprite, lays out and draws each screen, runs the jump game
 * and handles the touches of every screen.
 */
public final class GameScreen extends Renderable {

    /**
     * Index of the first ZERO sprite. drawNumber adds a digit's value to it, so the sprites for 0
     * through 9 are expected to sit next to each other in that order. While indexSprites scans, 0
     * here also stands for "not found yet".
     */
    int zeroIndex;

    /**
     * Best score reached by this object. A landing that pushes score past it updates it and writes
     * the new score as decimal text to score.dat through GameState.writeFile. drawHighScore shows
     * it on the high-score screen.
     */
    int highScore;

    /**
     * jumpIndex, stepEggIndex and powerIndex hold the first JUMP, STEP_EGG and POWER sprite. The
     * play draw shows base+0 to base+3 while rising and base+4 otherwise, so five frames of each
     * type are expected in a row. stage is 0, 1 or 2 and picks BG, BG2 or BG3, plus the sprite at
     * 19, 20 or 21 that is drawn under it.
     */
    int jumpIndex,stepEggIndex, powerIndex, stage;
    boolean paused;
    /**
     * frameCount counts unpaused play frames; animationStep goes up once every 15 of them and
     * tickCount once every 5. This class does not reset frameCount or tickCount; a jump touch
     * resets animationStep.
     */
    int frameCount,animationStep;
    int tickCount;

    /**
     * First STAR, STAR2, STAR3, STAR4 and BLACKEGG sprites. The play draw puts one of them on a
     * step whose kind is 1, 3, 4, 5 or 6 respectively.
     */
    int starIndex, star2Index,star3Index,star4Index,blackEggIndex;            // sprite indexes
    /**
     * eggFlyIndex and eggIndex are filled by indexSprites. playSelIndex is updated by the menu
     * draw to the index of the PLAY_SEL sprite.
     */
    int eggFlyIndex,eggIndex,playSelIndex;
    /**
     * Every sprite of every screen, as Renderable objects, in the order added. The draw loops walk
     * the list front to back, so later entries are drawn over earlier ones. The background code
     * also reads the entries at 19, 20 and 21 directly as the base image under stage 0, 1 and 2.
     */
    private final Vector sprites=new Vector();  //all sprites for the screens

    /**
     * Shared source for step x positions, drift speeds and kinds, used by indexSprites and by the
     * step respawn in the play loop.
     */
    private Random random = new Random();

    /*
     * The jump:
     *
     * touching the screen launches the jumper.  While it falls it is checked against the
     * steps, and the kind of step it lands on decides the score.  The steps scroll down
     * while the jumper is high, and a step that leaves the bottom of the screen is put
     * back on top.
     */

    boolean running = true;

    /**
     * Jump data shared by the touch handler and the play loop: jumperIndex is the sprite the
     * others follow, and stepIndex is the step stood on or last landed on. inAir says whether the
     * jumper is moving, stepKind is the kind taken from the last step, wingFrames is the number of
     * flight frames left and scroll is the per-frame world shift.
     */
    JumpState jumpState = new JumpState();

    /**
     * Starts true so the first draw runs indexSprites before any screen reads the cached indexes;
     * it is cleared straight after.
     */
    boolean needsInit = true;

    /**
     * First WING_TOKRI sprite, drawn on a step of kind 2; circleIndex holds the first CIRCLE
     * sprite.
     */
    int wingIndex = 0;
    int circleIndex = 0;
    /**
     * Landings on steps of kind 1, 3, 4 and 5. drawRoundEnd multiplies them by 25, 35, 45 and 55,
     * the same points that each such landing adds to score, so each product is that kind's share
     * of the total.
     */
    int count1=0, count2=0, count3=0, count4=0;
    int spareA=0, spareB=0;

    /**
     * The draw loops of the menu, about, high-score and round-end screens draw every sprite whose
     * type equals this value, which is how a pressed button gets highlighted.
     */
    public SpriteType selection = SpriteType.NOTHING;  // current selection from menu screen

    /**
     * Lives left in the current game. A fall below y -1.1 takes one away; at 0 the round-end
     * screen is shown and lives go back to 5.
     */
    int lives = 5;
    /**
     * Cleared on every airborne update and set once a fall has been handled; the fall test fires
     * only while it is clear.
     */
    boolean landed = false;
    /**
     * round and roundsDone are raised together at game over, and indexSprites advances stage only
     * while round equals roundsDone + 1.
     */
    int round = 1;
    int roundsDone = 0;
    /**
     * First LIFE sprite, found by indexSprites.
     */
    int lifeIndex=0;
    /**
     * Points of the current game: 10 for a plain landing; 25, 35, 45 or 55 for kinds 1, 3, 4 and
     * 5; 100 for kind 2; minus 20 for kind 6. PLAY and AGAIN reset it to 0.
     */
    int score=0;

    /**
     * y of the second background copy drawn during play. It starts 2 world units, one screen
     * height, above the origin. The scroll moves it and the background sprite down by half the
     * step scroll, and whichever of the two drops below -2 is put 2 above the other.
     */
    float bgOffset = 2.00f;
    boolean dirty = false;
    /**
     * Renderer that supplies the Android context for the sounds and the background object rendered
     * after the play sprites.
     */
    GameRenderer host = null;

    /**
     * Stage of the last game that ended; -1 makes the first round use stage 0.
     */
    int lastStage =-1;

    /*
     * find the index of each kind of sprite and place the steps and the jumper for a new round
     */

    private void indexSprites() {

        // a finished round moves the background on to the next stage, wrapping after three

        if( round == (roundsDone+1) ) {
            // stage follows lastStage. The first call gives -1 + 1 = 0, and each game over raises
            // lastStage, so the stages run 0, 1, 2 and then wrap to 0. In this class round and
            // roundsDone only change together, so the check above holds on every call.
            stage = lastStage+1;
            // The wrap resets round, roundsDone and lastStage together. After three game overs
            // lastStage is 2, so stage would be 3. Instead it becomes 0, lastStage goes back to
            // -1, and round 1 equals roundsDone 0 + 1 again, so the stage advance works for the
            // next cycle.
            if( stage == 3 ) {
                stage = 0;

                roundsDone = 0;
                round = 1;
                lastStage =-1;
            }
        }

        int size = sprites.size();

        // Every cached index goes back to 0 first, because the scan below fills an index only
        // while it is still 0; without this reset, indexes from the previous call would stay.
        lifeIndex = zeroIndex = circleIndex = blackEggIndex = 0;        // initial index, found below
        star4Index =star3Index = star2Index = eggFlyIndex = eggIndex = starIndex = stepEggIndex = powerIndex = jumpIndex = wingIndex = 0;

        // count numbers the STEP sprites in list order and spaces them 0.90 apart from y 2.5: the
        // first is at 2.5, the second at 3.4 and the fourth at 5.2.
        int count=0;

        // i is the array index
        for (int i = 0; i < size; i++)  {

            // get all the STEP indices
            if (((Renderable) sprites.get(i)).type == SpriteType.STEP) {

                ((Renderable) sprites.get(i)).y = 2.5f + (count * 0.90f);

                // A coin flip chooses the side. x is vertices.get(0) plus a random value in [0,
                // 1), or that same sum negated, so the two branches mirror each other about x 0.
                if( random.nextBoolean() ) {
                    ((Renderable) sprites.get(i)).x = ((Renderable) sprites.get(i)).vertices.get(0) + random.nextFloat();
                }
                else {
                    ((Renderable) sprites.get(i)).x = -(random.nextFloat()) - ((Renderable) sprites.get(i)).vertices.get(0);
                }

                // the first step is where the jumper stands
                if ( count == 0 ) {
                    // The first STEP in list order is put at x 0 with kind 0, and jumpState.stepIndex
                    // points at it. Every later STEP keeps its own kind.
                    jumpState.stepIndex = i;
                    // With the jumper standing on this step and stepKind and wingFrames at 0, the
                    // play loop snaps the jumper onto it and the next launch uses normal gravity.
                    jumpState.inAir = false;
                    jumpState.stepKind = 0;
                    jumpState.wingFrames = 0;

                    ((Renderable) sprites.get(i)).x = 0f;
                    ((Renderable) sprites.get(i)).kind = 0;
                }

                ++count;
            }

            // get all the JUMP indices
            if (((Renderable) sprites.get(i)).type == SpriteType.JUMP) {
                // Both JUMP and STEP_EGG sprites assign jumpState.jumperIndex, so it ends on whichever of
                // them comes last in list order.
                jumpState.jumperIndex = i;
                ((Renderable) sprites.get(i)).x = 0f;
                ((Renderable) sprites.get(i)).y = 1.0f;
                // Each JUMP sprite starts at (0, 1.0), standing; the next unpaused play frame
                // snaps it onto the step at stepIndex.
                jumpState.inAir = false;
            }

            // STEP EGG indices
            if (((Renderable) sprites.get(i)).type == SpriteType.STEP_EGG) {
                jumpState.jumperIndex = i;
                jumpState.inAir = false;
            }

            // From here on, each test keeps only the first sprite of its type: the == 0 guard
            // stops later sprites of the same type from replacing the index.
            if (((Renderable) sprites.get(i)).type == SpriteType.WING_TOKRI && wingIndex == 0) {
                wingIndex = i;
            }

            if (((Renderable) sprites.get(i)).type == SpriteType.CIRCLE && circleIndex == 0) {
                circleIndex = i;
            }

            if (((Renderable) sprites.get(i)).type == SpriteType.STAR && starIndex == 0) {
                starIndex = i;
            }

            if (((Renderable) sprites.get(i)).type == SpriteType.STAR2 && star2Index == 0) {
                star2Index = i;
            }

            if (((Renderable) sprites.get(i)).type == SpriteType.STAR3 && star3Index == 0) {
                star3Index = i;
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.STAR4 && star4Index == 0) {
                star4Index = i;
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.BLACKEGG && blackEggIndex == 0) {
                blackEggIndex = i;
            }

            // The ZERO index found here is the base of the digit run used by drawNumber and
            // drawHighScore.
            if (((Renderable) sprites.get(i)).type == SpriteType.ZERO && zeroIndex == 0) {
                zeroIndex = i;
            }

            if (((Renderable) sprites.get(i)).type == SpriteType.LIFE && lifeIndex == 0) {
                lifeIndex = i;
            }
            // jumpIndex is the first JUMP sprite, while jumpState.jumperIndex, set above, ends on
            // the last JUMP or STEP_EGG sprite, so the two can differ.
            if (((Renderable) sprites.get(i)).type == SpriteType.JUMP && jumpIndex == 0) {
                jumpIndex = i;
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.STEP_EGG && stepEggIndex == 0) {
                stepEggIndex = i;
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.POWER && powerIndex == 0) {
                powerIndex = i;
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG_FLY && eggFlyIndex == 0) {
                eggFlyIndex = i;
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG && eggIndex == 0) {
                eggIndex = i;
            }

            // dx of BIG2SMALL is reused as a scale factor. The intro draws the sprite with
            // drawScaled and shrinks dx by 0.009 per frame while it is above 0.65, so from 1.0 it
            // stops at about 0.649 after 39 frames.
            if (((Renderable) sprites.get(i)).type == SpriteType.BIG2SMALL) {
                ((Renderable) sprites.get(i)).dx = 1.0f;
            }
        }
    }

    /**
     * Only stores the renderer. Sprites come later through addSprite, and the indexes are filled
     * on the first draw.
     */
    public GameScreen (GameRenderer host) {

        super(); this.host = host;
    }

    //  draw variable value into a column, one digit sprite per character

    private void drawNumber(GL10 gl, int value, float X, float Y) {

        // A digit's width is twice the absolute x of the ZERO sprite's first vertex, and digits
        // are laid out left to right from X: for 305 they go at X, X + width and X + 2 * width.
        float width = 2*Math.abs(((Renderable) sprites.get(zeroIndex)).vertices.get(0));
        String s = String.valueOf(value);
        for (int i = 0; i < s.length(); i++) {

            // Subtracting '0' turns the character into its value, so digit + zeroIndex picks the
            // matching sprite from the run of digit sprites.
            int digit = s.charAt(i)-'0';

            ((Renderable) sprites.get(digit + zeroIndex)).drawAt(gl, X + (i*width), Y);
        }
    } // drawNumber


    /** hitTest returns true if X,Y is within the sprite's bounds */

    private static boolean hitTest (float cx, float cy, float w, float h, float x, float y, float margin) {

        // cx - w + (w*2)/2 reduces to cx, so this is a box of half-width w+margin and half-height
        // h+margin centred on (cx, cy). With w = 0.2 and margin = 0.01, x hits within 0.21 of cx.
        return (Math.abs(x - (cx -w + (w*2f)/2f)) <= ((w*2)/2f) + margin
            && Math.abs(y - (cy -h + (h*2f)/2f)) <= ((h*2)/2f) + margin
        );
    } // hitTest

    /** maxStepHeight locates the heighest STEP in the array of sprites */

    private float maxStepHeight () {

        int size = sprites.size();
        // Starting at 1 makes 1 the floor of the result, so a respawned step goes to at least 1.9
        // even when every step is lower. With steps at 0.3 and 1.6 it returns 1.6.
        float max = 1f;

        for (int i = 0; i < size; i++) {

            max = (((Renderable) sprites.get(i)).type == SpriteType.STEP)
                    ? (max < ((Renderable) sprites.get(i)).y) ? ((Renderable) sprites.get(i)).y
                            : max
                    : max;
        } // for i

        return max;
    }

    private static float toWorldY(float y) {

        // Screen y grows downward, so the sign flip maps the top edge to +1 and the bottom edge to
        // -1. On an 800-pixel-high screen, y 200 gives 0.25, then (0.25 - 0.5) * -2 = 0.5.
        float percentY = y/ GameState.screenHeight;

        return (percentY - 0.50f) * -2.00f;
    }

    private static float toWorldX(float x) {

        // Maps the left edge to -1 and the right edge to +1. On a 480-pixel-wide screen, x 360
        // gives 0.75, then (0.75 - 0.5) * 2 = 0.5.
        float percentX = x/ GameState.screenWidth;

        return (percentX - 0.50f) * 2.00f;
    }

    // the first step below 0.5, else the last step

    private int findSafeStep () {

        // Returns 0 when the list holds no STEP. "First" means first in list order, not lowest on
        // screen: with steps at y 0.4 and -0.6 in that order, the one at 0.4 is chosen.
        int safest = 0;

        for (int i = 0; i < sprites.size(); i++)  {

            if (((Renderable) sprites.get(i)).type == SpriteType.STEP) {

                safest = i;

                if (0.5f > ((Renderable) sprites.get(i)).y) {

                    safest = i;

                    break;
                }
            }
        }

        return safest;

    } // findSafeStep

    // Round end frame with the egg counts and the score

    private void drawRoundEnd (GL10 gl) {

        int size = sprites.size();

        for (int i = 0; i < size; i++) {

            // The base sprite at 19, 20 or 21 is drawn before the stage background at the origin,
            // so the background lies over it.
            switch( stage ) {
                case 0: if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                    ((Renderable) sprites.get(19)).drawAt(gl, 0.0f, 0.0f);
                    ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, 0.0f);
                } break;
                case 1: if (((Renderable) sprites.get(i)).type == SpriteType.BG2) {
                    ((Renderable) sprites.get(20)).drawAt(gl, 0.0f, 0.0f);
                    ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, 0.0f);
                } break;
                case 2: if (((Renderable) sprites.get(i)).type == SpriteType.BG3) {
                    ((Renderable) sprites.get(21)).drawAt(gl, 0.0f, 0.0f);
                    ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, 0.0f);
                }
            }

            // The labels and operators below are drawn with draw(gl), after layoutRoundEnd has
            // placed them with setPosition.
            if (((Renderable) sprites.get(i)).type == SpriteType.GAMEOVER) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.AGAIN){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MENU){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.TOTAL){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG1){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG2){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG3){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG4){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL1){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI1){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL2){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI2){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL3){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI3){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL4){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI4){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL5){
                ((Renderable) sprites.get(i)).draw(gl);
            }
            // Any sprite whose type equals selection, such as AGAIN_SEL or MENU_SEL while a button
            // is held, is drawn over the screen as a highlight.
            if (((Renderable) sprites.get(i)).type == selection) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
        }
        // Each row shows a count in the left column and its points in the right. With count2 = 3
        // the second row reads 3 and 105, since a kind-3 landing gives 35. The rows use the y
        // values of the matching EGG, MULTI and EQUAL sprites.
        drawNumber(gl, count1, -0.10f, 0.35f);
        drawNumber(gl, count1*25, 0.35f, 0.35f);

        drawNumber(gl, count2, -0.10f, 0.21f);
        drawNumber(gl, count2*35, 0.35f, 0.21f);

        drawNumber(gl, count3, -0.10f, 0.07f);
        drawNumber(gl, count3*45, 0.35f, 0.07f);

        drawNumber(gl, count4, -0.10f, -0.09f);
        drawNumber(gl, count4*55, 0.35f, -0.09f);

        // The total is the whole score, which also includes plain landings, wing bonuses and
        // black-egg losses, so it can differ from the sum of the four rows.
        drawNumber(gl, score, 0.35f, -0.40f );

    }

    /**
     * Called from the play loop when the last life is lost. It places every round-end sprite once,
     * so drawRoundEnd only has to draw them.
     */
    private void layoutRoundEnd () {

        GameState.playGameOverSound( host.context );

        int size = sprites.size();
        for (int i = 0; i < size; i++) {

            switch( stage ) {
                case 0: if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                    ((Renderable) sprites.get(i)).setPosition(0.0f, 0.0f);
                } break;
                case 1: if (((Renderable) sprites.get(i)).type == SpriteType.BG2) {
                    ((Renderable) sprites.get(i)).setPosition(0.0f, 0.0f);
                } break;
                case 2: if (((Renderable) sprites.get(i)).type == SpriteType.BG3) {
                    ((Renderable) sprites.get(i)).setPosition(0.0f, 0.0f);
                }
            }

            if (((Renderable) sprites.get(i)).type == SpriteType.GAMEOVER) {
                ((Renderable) sprites.get(i)).setPosition(0.0f, -0.00f);
            }
            // AGAIN and its highlight AGAIN_SEL share one spot, as do MENU and MENU_SEL. The
            // highlight drawn through selection therefore covers the plain button, and
            // onRoundEndTouch can hit-test the _SEL sprite in its place.
            if (((Renderable) sprites.get(i)).type == SpriteType.AGAIN) {
                ((Renderable) sprites.get(i)).setPosition(-0.60f, -0.60f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MENU) {
                ((Renderable) sprites.get(i)).setPosition(0.60f, -0.60f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.AGAIN_SEL) {
                ((Renderable) sprites.get(i)).setPosition(-0.60f, -0.60f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MENU_SEL) {
                ((Renderable) sprites.get(i)).setPosition(0.60f, -0.60f);
            }
            // The rows sit at 0.35, 0.21, 0.07 and -0.09, with the total row at -0.40, and
            // drawRoundEnd writes its numbers at the same y values.
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG1){
                ((Renderable) sprites.get(i)).setPosition(-0.40f, 0.35f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI1){
                ((Renderable) sprites.get(i)).setPosition(-0.25f, 0.35f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL1){
                ((Renderable) sprites.get(i)).setPosition(0.10f, 0.35f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG2){
                ((Renderable) sprites.get(i)).setPosition(-0.40f, 0.21f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI2){
                ((Renderable) sprites.get(i)).setPosition(-0.25f, 0.21f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL2){
                ((Renderable) sprites.get(i)).setPosition(0.10f, 0.21f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG3){
                ((Renderable) sprites.get(i)).setPosition(-0.40f, 0.07f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI3){
                ((Renderable) sprites.get(i)).setPosition(-0.250f, 0.07f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL3){
                ((Renderable) sprites.get(i)).setPosition(0.100f, 0.07f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EGG4){
                ((Renderable) sprites.get(i)).setPosition(-0.40f, -0.09f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.MULTI4){
                ((Renderable) sprites.get(i)).setPosition(-0.25f, -0.09f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL4){
                ((Renderable) sprites.get(i)).setPosition(0.1f, -0.09f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.TOTAL){
                ((Renderable) sprites.get(i)).setPosition(-0.30f, -0.40f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.EQUAL5){
                ((Renderable) sprites.get(i)).setPosition(0.10f, -0.40f);
            }

        } // for s

    } // layoutRoundEnd

    // About us frame
    private void drawAboutUs(GL10 gl) {

        int size = sprites.size();
        for (int i = 0; i < size; i++)  {

            // Aboutus is drawn twice: once at the origin through drawAt and once at its own
            // position through draw.
            if (((Renderable) sprites.get(i)).type == SpriteType.Aboutus) {
                ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, 0.0f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.Aboutus) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.BACK) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
            // A held BACK button shows through this selection test.
            if (((Renderable) sprites.get(i)).type == selection) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
        }

    } // drawAboutUs

    // Help frame

    private void drawHelp(GL10 gl) {

        int size = sprites.size();
        for (int i = 0; i < size; i++)  {
            // The help screen uses the stage-0 background and the base sprite at 19, whatever the
            // current stage is.
            if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                ((Renderable) sprites.get(19)).drawAt(gl, 0.0f, 0.0f);
                ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, 0.0f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.help) {
                ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, 0.0f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.BACK) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
        }

    } // drawHelp

    // Drawing the high scores

    private void drawHighScore(GL10 gl) {

        int size = sprites.size();
        for (int i = 0; i < size; i++) {

            // As on the help screen, the stage-0 background and the sprite at 19 are used here,
            // whatever the stage.
            if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                ((Renderable) sprites.get(19)).drawAt(gl, 0.0f, 0.0f);
                ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, 0.0f);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.HSCORE) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == SpriteType.BACK) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
            if (((Renderable) sprites.get(i)).type == selection) {
                ((Renderable) sprites.get(i)).draw(gl);
            }
        }

        // width is minus half a digit, and the start moves left by that much per digit: three
        // digits of full width 0.1 start at x -0.15.
        float width = -Math.abs(((Renderable) sprites.get(zeroIndex)).vertices.get(0));
        String s = String.valueOf(highScore);
        drawNumber(gl, highScore, (width * s.length()), 0.0f);

    }

    /**
     * Handles every menu touch event: on press and move it only records which button is under the
     * finger, and on release it acts on that button and clears selection.
     */
    final void onMenuTouch (MotionEvent event) {

        selection = SpriteType.NOTHING; // there is no selection, or its null

        // Each sprite is tested against the button types in turn, and the loop stops at the first
        // sprite in list order whose box holds the touch. PLAY, SOUND, HS and EXIT are tested on
        // their _SEL sprites; ABOUTUS and HELP are tested on the plain sprite and mapped to the
        // _SEL type, which is the type draw highlights.
        for (int i = 0; i < sprites.size(); i++)  {

            if (((Renderable) sprites.get(i)).type == SpriteType.PLAY_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                // Score and the four counts are cleared as soon as PLAY_SEL is under the finger,
                // even on a press or move that is not released there.
                score = 0;
                count1=0;
                count2=0;
                count3=0;
                count4=0;
                selection = SpriteType.PLAY_SEL;

                break;
            } else

            if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                    selection = SpriteType.SOUND_SEL;

                    break;
            } else

            if (((Renderable) sprites.get(i)).type == SpriteType.ABOUTUS
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                    selection = SpriteType.ABOUTUS_SEL;

                    break;
            } else
            if (((Renderable) sprites.get(i)).type == SpriteType.HELP
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                    selection = SpriteType.HELP_SEL;

                    break;
            } else

            if (((Renderable) sprites.get(i)).type == SpriteType.HS_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                    selection = SpriteType.HS_SEL;

                    break;
            } else

            if (((Renderable) sprites.get(i)).type == SpriteType.EXIT_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                    selection = SpriteType.EXIT_SEL;

                    break;
            } else

            if (((Renderable) sprites.get(i)).type == SpriteType.BENNAR
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                    selection = SpriteType.BENNAR;

                    break;
            }
        }

        // Only a release acts. On press and move, selection simply stays set, so the next menu
        // draw highlights the sprite under the finger.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (selection == SpriteType.PLAY_SEL) {

                // Launch the game through the intro screen

                GameState.gameState = 5;

                // indexSprites places the steps and the jumper and resets the scale of BIG2SMALL
                // to 1.0 before the intro in state 5 starts sliding the screens.
                indexSprites();
            }

            if (selection == SpriteType.SOUND_SEL) {

                // sound toggle

                GameState.soundEnabled = !GameState.soundEnabled;
            }

            if (selection == SpriteType.ABOUTUS_SEL) {

                // About us frame

                GameState.gameState = 8;
            }

            if (selection == SpriteType.HELP_SEL) {

                // Help frame

                GameState.gameState = 9;
            }

            if (selection == SpriteType.HS_SEL) {

                // High scores

                GameState.gameState = 3;
            }

            if (selection == SpriteType.EXIT_SEL) {

                // Leave the game

                GameState.activity.exitGame();
            }

            if (selection == SpriteType.BENNAR) {
                // Opens GameState.downloadUrl with a view intent started from the activity held in
                // GameState.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(GameState.downloadUrl));
                GameState.activity.startActivity(intent);

            }

            // Cleared after the release so no button stays highlighted on the next screen.
            selection = SpriteType.NOTHING;
        }
    }  // onMenuTouch

    /**
     * draws the current screen and, while playing, advances the game by one frame
     */
    @Override
    public final void draw(GL10 gl) {

        // Runs indexSprites on the very first frame, whatever screen is showing, so the cached
        // indexes exist before any drawing code reads them.
        if (needsInit) {
            indexSprites();
            needsInit = false;
        }

        switch (GameState.gameState) {

            // The splash sprites are drawn at the origin and nothing moves.
            case 11: // splash

            for (int i = 0; i < sprites.size(); i++) {

                if (((Renderable) sprites.get(i)).type == SpriteType.SPLASH) {
                    ((Renderable) sprites.get(i)).drawAt(gl, 0.00f, 0.00f);
                }
            }

            break;

            // Menu sprites are drawn in list order. The sound icon shown follows
            // GameState.soundEnabled, and any sprite whose type is selection is drawn as a
            // highlight.
            case 0: { // menu

                int size = sprites.size();

                for (int i = 0; i < size; i++) {

                    if (((Renderable) sprites.get(i)).type == SpriteType.BG_MENU) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.PLAY) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_ON && GameState.soundEnabled) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_OFF && !GameState.soundEnabled) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }

                    if (((Renderable) sprites.get(i)).type == SpriteType.HS) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.EXIT) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == selection) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.HELP) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.ABOUTUS) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.PLAY_SEL) {
                        // PLAY_SEL is not drawn by its own test in this loop; its index is
                        // recorded here, and it shows through the selection test above.
                        playSelIndex = i;
                    }
                    // BENNAR is pinned to x 0, y 0.92 before each menu draw, so its position does
                    // not depend on any layout code.
                    if (((Renderable) sprites.get(i)).type == SpriteType.BENNAR) {
                        ((Renderable) sprites.get(i)).x = 0.00f;
                        ((Renderable) sprites.get(i)).y = 0.92f;
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                }
                break;
            }

            case 8: // about us

                drawAboutUs(gl);
            break;

            case 9: // help

                drawHelp(gl);
                break;

            case 3: // high score

                drawHighScore(gl);
                break;

            case 1: { // playing

                // While gamePaused is set, only this update block is skipped; the drawing below
                // still runs every frame.
                if (!GameState.gamePaused) {

                    // This sound is requested on every frame in which jumpState.inAir is set and
                    // jumpState.stepKind is 2.
                    if (jumpState.inAir && (jumpState.stepKind == 2)) {
                        GameState.playPowerSound( host.context );
                    }

                    if (jumpState.inAir) {

                        // Collision check

                        int size = sprites.size();
                        int i,o;

                        // Every JUMP sprite in the list is tested, and the inner break ends the
                        // search for that sprite at its first hit step.
                        for (i = 0; i < size; i++) {

                            if (((Renderable) sprites.get(i)).type == SpriteType.JUMP) {

                                for (o = 0; o < size; o++) {
                                    // With a step half-width of 0.3 and a jumper half-width of
                                    // 0.15, the box half-width is 0.1 and the margin is 0.05, so
                                    // the jumper's x must be within 0.15 of the step's centre.
                                    if (((Renderable) sprites.get(o)).type == SpriteType.STEP) {
                                        // The step box is shrunk to a third of its size, and the
                                        // margin is a third of the jumper's half-width. The step
                                        // in jumpState.stepIndex is skipped so the step just left cannot
                                        // be hit again.
                                        if ((jumpState.stepIndex != o)
                                        && hitTest (((Renderable) sprites.get(o)).x,  ((Renderable) sprites.get(o)).y,
                                                (Math.abs(((Renderable) sprites.get(o)).vertices.get(0))) / 3f,
                                                (Math.abs(((Renderable) sprites.get(o)).vertices.get(1))) / 3f,
                                                ((Renderable) sprites.get(i)).x,
                                                ((Renderable) sprites.get(i)).y,
                                                (Math.abs(((Renderable) sprites.get(i)).vertices.get(0))) / 3f)) {

                                            // only a falling jumper lands
                                            if (((Renderable) sprites.get(i)).dy < 0) {
                                                // score by the kind of step landed on
                                                jumpState.stepKind = ((Renderable) sprites.get(o)).kind;
                                                // Kind 0 and values outside 1 to 6 end the jump
                                                // here. Kinds 1 and 3 to 6 leave inAir set with
                                                // wingFrames 0, so the next airborne update asks
                                                // findSafeStep for a step and lands only if that
                                                // step's kind is 0. Kind 2 sets dy to 0.05 with 150
                                                // flight frames.
                                                switch( jumpState.stepKind ) {
                                                    case 0: jumpState.inAir = false;
                                                            jumpState.stepIndex = o;
                                                            score = score + 10;
                                                            GameState.playLandSound(host.context);
                                                            Log.e("*****wing***","****normal****"+o);
                                                            break;
                                                    case 1: jumpState.wingFrames = 0; // clears wing
                                                            jumpState.stepIndex = o;
                                                            score = score + 25;
                                                            count1++;
                                                            GameState.playLandSound(host.context);
                                                            break;
                                                    case 2: ((Renderable) sprites.get(i)).dy = 0.05f;
                                                            jumpState.wingFrames = 150;   // frames of flight on the wing
                                                            score = score + 100;
                                                            GameState.playPowerSound(host.context);
                                                            Log.e("*****wing***","****wing****"+o);
                                                            break;
                                                    case 3: jumpState.wingFrames = 0; // clears wing
                                                            jumpState.stepIndex = o;
                                                            score = score + 35;
                                                            count2++;
                                                            GameState.playLandSound(host.context);
                                                            break;
                                                    case 4: jumpState.wingFrames = 0; // clears wing
                                                            jumpState.stepIndex = o; score = score + 45;
                                                            count3++;
                                                            GameState.playLandSound(host.context);
                                                            break;
                                                    case 5: jumpState.wingFrames = 0; // clears wing
                                                            jumpState.stepIndex = o;
                                                            score = score + 55;
                                                            count4++;
                                                            GameState.playLandSound(host.context);
                                                            break;
                                                    case 6: jumpState.wingFrames = 0; // black egg costs points
                                                            jumpState.stepIndex = o;
                                                            score = score - 20;
                                                            GameState.playLandSound(host.context);
                                                            break;
                                                    default:
                                                            jumpState.inAir = false;
                                                            jumpState.stepIndex = o;
                                                            score = score + 10;
                                                            GameState.playLandSound(host.context);
                                                            break;
                                                }

                                                // save a new high score, then stand on the step
                                                if( highScore < score ) {
                                                    highScore = score;
                                                    // The score is written each time it beats highScore,
                                                    // so a run that keeps improving writes the file on
                                                    // every scoring landing.
                                                    GameState.writeFile( GameState.activity, "score.dat", ""+score );
                                                }
                                                // Every landing, kind 2 included, ends with
                                                // jumpState.stepIndex on this step. The step's kind is then
                                                // cleared, so each bonus is collected once.
                                                jumpState.stepIndex = o;
                                                ((Renderable) sprites.get(o)).kind = 0;
                                            }

                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } // state.e

                    // For example, frames 15, 30 and 45 each raise animationStep, so an animation
                    // frame is held for 15 frames, while tickCount rises at frames 5, 10, 15 and
                    // so on.
                    frameCount++;

                    // animationStep drives the animation frames and is reset to 0 on each jump
                    // touch.
                    if( frameCount%15 == 0) {
                        animationStep++;
                    }

                    if( frameCount%5 == 0) {
                        tickCount++;
                    }

                    if (needsInit) {
                        indexSprites();
                        needsInit = false;
                    }

                    // scroll the world down while the jumper is above the middle of the screen

                    if (((Renderable) sprites.get(jumpState.jumperIndex)).y > 0f) {
                        // The jumper is held at y 0 and its height above 0 is dropped; the steps
                        // fall 0.06 per frame and the background half that. A jumper at 0.04 is
                        // set to 0, and every step falls by 0.06.
                        jumpState.scroll = 0.06f;

                        ((Renderable) sprites.get(jumpState.jumperIndex)).y = 0f;
                    } else {
                        jumpState.scroll = 0f;
                    }

                    int size = sprites.size();

                    for (int i = 0; i < size; i++) {

                        // Steps fall by the scroll and drift sideways by dx. When the offset edge
                        // passes 0.85 on either side, Math.abs sets the sign of dx instead of
                        // flipping it, so a step still past the edge on the next frame keeps
                        // heading back rather than turning again.
                        if (((Renderable) sprites.get(i)).type == SpriteType.STEP) {
                            ((Renderable) sprites.get(i)).y -= jumpState.scroll;

                            ((Renderable) sprites.get(i)).x += ((Renderable) sprites.get(i)).dx;

                            if ((((Renderable) sprites.get(i)).x-((Renderable) sprites.get(i)).vertices.get(0)) > 0.85) {
                                ((Renderable) sprites.get(i)).dx = -Math.abs(((Renderable) sprites.get(i)).dx);
                            }
                            if ((((Renderable) sprites.get(i)).x+((Renderable) sprites.get(i)).vertices.get(0)) < -0.85) {
                                ((Renderable) sprites.get(i)).dx = Math.abs(((Renderable) sprites.get(i)).dx);
                            }

                            // a step below the screen comes back on top as a new random step
                            if (((Renderable) sprites.get(i)).y < -1.1f) {

                                // Respawn: the side is a coin flip, and dx is between 0 and 0.01
                                // per frame, positive in the first branch and negative in the
                                // second.
                                if( random.nextBoolean() ) {
                                    ((Renderable) sprites.get(i)).x = ((Renderable) sprites.get(i)).vertices.get(0) + random.nextFloat();
                                    ((Renderable) sprites.get(i)).dx = random.nextFloat() / 100.00f;

                                    Log.e("step********", "****step*****"+((Renderable) sprites.get(i)).x);
                                }
                                else {
                                    ((Renderable) sprites.get(i)).x = -(random.nextFloat()) - ((Renderable) sprites.get(i)).vertices.get(0);
                                    ((Renderable) sprites.get(i)).dx = -(random.nextFloat() / 100.00f);
                                }

                                ((Renderable) sprites.get(i)).y = maxStepHeight() + 0.90f;
                                ((Renderable) sprites.get(i)).kind = Math.abs(random.nextInt() % 7);
                                // While score is below 100, a black egg becomes a plain step, so
                                // kind 6 and its 20-point loss appear only once the score reaches
                                // 100.
                                if (score < 100 && ((Renderable) sprites.get(i)).kind == 6) {
                                    Log.e("****black****", "*****no***" + ((Renderable) sprites.get(i)).kind);
                                    ((Renderable) sprites.get(i)).kind = 0;
                                }
                            }
                        }

                        // Only the background of the current stage moves, at half the scroll, as a
                        // slower layer behind the steps. If bgOffset drops below -2 it is put 2
                        // above the sprite, and if the sprite drops below -2 it is put 2 above
                        // bgOffset. The copies leapfrog: a sprite at -2.03 with bgOffset at -0.03
                        // jumps to 1.97.
                        switch( stage ) {
                        case 0: if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                            ((Renderable) sprites.get(i)).y -= jumpState.scroll/2.0f;
                            bgOffset -= jumpState.scroll/2.0f;

                            if( bgOffset < -2.0f ) {
                                bgOffset = ((Renderable) sprites.get(i)).y + 2.0f;
                            }
                            if( ((Renderable) sprites.get(i)).y < -2.0f )  {
                                ((Renderable) sprites.get(i)).y = bgOffset + 2.0f;
                            }
                        } break;
                        case 1: if (((Renderable) sprites.get(i)).type == SpriteType.BG2) {
                            ((Renderable) sprites.get(i)).y -= jumpState.scroll/2.0f;
                            bgOffset -= jumpState.scroll/2.0f;

                            if( bgOffset < -2.0f ) {
                                bgOffset = ((Renderable) sprites.get(i)).y + 2.0f;
                            }
                            if( ((Renderable) sprites.get(i)).y < -2.0f )  {
                                ((Renderable) sprites.get(i)).y = bgOffset + 2.0f;
                            }
                        } break;
                        case 2: if (((Renderable) sprites.get(i)).type == SpriteType.BG3) {
                            ((Renderable) sprites.get(i)).y -= jumpState.scroll/2.0f;
                            bgOffset -= jumpState.scroll/2.0f;

                            if( bgOffset < -2.0f ) {
                                bgOffset = ((Renderable) sprites.get(i)).y + 2.0f;
                            }
                            if( ((Renderable) sprites.get(i)).y < -2.0f )  {
                                ((Renderable) sprites.get(i)).y = bgOffset + 2.0f;
                            }
                        } break;
                        }

                        // STEP_EGG sprites are placed on the step at stepIndex on every unpaused
                        // frame, airborne or not.
                        if (((Renderable) sprites.get(i)).type == SpriteType.STEP_EGG) {
                            ((Renderable) sprites.get(i)).x = ((Renderable) sprites.get(jumpState.stepIndex)).x;
                            ((Renderable) sprites.get(i)).y = ((Renderable) sprites.get(jumpState.stepIndex)).y;
                        }
                        if (((Renderable) sprites.get(i)).type == SpriteType.JUMP) {

                            if (jumpState.inAir) {
                                landed = false;

                                ((Renderable) sprites.get(i)).y += ((Renderable) sprites.get(i)).dy;

                                // Gravity applies only to a plain jump. From the launch dy of
                                // 0.085 it rises for 21 frames, about 0.945 in all, before dy
                                // turns negative. For any other stepKind, dy is not changed here
                                // and wingFrames runs the flight instead.
                                if( jumpState.stepKind == 0 ) {
                                    ((Renderable) sprites.get(i)).dy -= 0.004f;
                                }
                                else {
                                    // jumpState.wingFrames counts frames down by one. At 0 the nearest step
                                    // below 0.5 from findSafeStep is taken and its kind copied to
                                    // jumpState.stepKind. Kinds 0 to 6 cannot restart the 150-frame
                                    // flight, since respawned kinds are always in 0 to 6.
                                    if( jumpState.wingFrames <= 0 ) {
                                        jumpState.stepIndex = findSafeStep();
                                        jumpState.stepKind = ((Renderable) sprites.get(jumpState.stepIndex)).kind;

                                        if( jumpState.stepKind == 0 ) {
                                            jumpState.inAir = false;
                                            GameState.playLandSound(host.context);
                                        }
                                        else if(jumpState.stepKind == 1 || jumpState.stepKind == 2
                                            || jumpState.stepKind == 3 || jumpState.stepKind == 4 || jumpState.stepKind == 5
                                            || jumpState.stepKind ==6) {
                                            jumpState.wingFrames = 0;
                                        }
                                        else {
                                            ((Renderable) sprites.get(i)).dy = 0.05f;
                                            jumpState.wingFrames = 150;
                                        }
                                    }
                                    else {
                                        // For a wing flight, 150 frames at dy 0.05 would climb 7.5
                                        // units; once the jumper passes 0, the clamp above holds
                                        // it there and the steps fall 0.06 per frame instead.
                                        jumpState.wingFrames--;
                                    }
                                }

                                // fell off the bottom: lose a life, the game is over after the last
                                if ( ((Renderable) sprites.get(i)).y < -1.1 && !landed ) {

                                    // A lost life keeps state 1 and rebuilds the round with
                                    // indexSprites, which also clears inAir, so play carries on
                                    // from the first step.
                                    lives--;
                                    GameState.gameState = 1;
                                    indexSprites();

                                    landed = true;

                                    // At 0 lives the round ends. round, roundsDone and lastStage
                                    // all advance, and lives go back to 5 ready for the next game.
                                    if( lives == 0 ) {
                                        // State 2 shows the round-end screen. round, roundsDone
                                        // and lastStage are raised here, but stage itself changes
                                        // only at the next indexSprites call, from AGAIN or PLAY,
                                        // so the round-end screen still uses the stage just
                                        // played.
                                        GameState.gameState = 2;
                                        GameState.playGameOverSound( host.context );
                                        layoutRoundEnd();
                                        round++;
                                        roundsDone++;
                                        lastStage = lastStage + 1;
                                        lives = 5;
                                    }
                                }

                            } else {
                                ((Renderable) sprites.get(i)).x = ((Renderable) sprites.get(jumpState.stepIndex)).x;
                                ((Renderable) sprites.get(i)).y = ((Renderable) sprites.get(jumpState.stepIndex)).y;
                                ((Renderable) sprites.get(i)).dy = 0.085f;
                            }
                        }

                        // All JUMP, POWER, wing and circle sprites copy the position of the sprite
                        // at jumpState.jumperIndex. The frames therefore stay together, and only the one
                        // picked below is drawn.
                        if  ( ((Renderable) sprites.get(i)).type == SpriteType.JUMP
                          || ((Renderable) sprites.get(i)).type == SpriteType.POWER
                          || ((Renderable) sprites.get(i)).type == SpriteType.FLAYWING1
                          || ((Renderable) sprites.get(i)).type == SpriteType.FLAYWING2
                          || ((Renderable) sprites.get(i)).type == SpriteType.CIRCLE )
                        {

                            // these sprites follow the jumper

                            ((Renderable) sprites.get(i)).x = ((Renderable) sprites.get(jumpState.jumperIndex)).x;
                            ((Renderable) sprites.get(i)).y = ((Renderable) sprites.get(jumpState.jumperIndex)).y;
                        }

                    }
                }

                // ====	Draw

                int size = sprites.size();

                // Drawing runs whether or not the game is paused, in list order, so the layering
                // follows the order in which sprites were added.
                for (int i = 0; i < size; i++) {

                    // The same below-100 rule as the respawn is applied to every sprite before
                    // drawing, so a black egg whose step comes up while the score has fallen below
                    // 100 turns plain.
                    if (score < 100 && ((Renderable) sprites.get(i)).kind == 6) {
                        Log.e("****black****", "*****no2***" + ((Renderable) sprites.get(i)).kind);
                        ((Renderable) sprites.get(i)).kind = 0;
                    }

                    // The base sprite is drawn first, then the background at its own y and again
                    // at bgOffset, giving the two scrolling copies.
                    switch( stage ) {
                    case 0: if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                        ((Renderable) sprites.get(19)).drawAt(gl, 0.0f, 0.0f);
                        ((Renderable) sprites.get(i)).draw(gl);
                        ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, bgOffset);
                    } break;
                    case 1: if (((Renderable) sprites.get(i)).type == SpriteType.BG2) {
                        ((Renderable) sprites.get(20)).drawAt(gl, 0.0f, 0.0f);
                        ((Renderable) sprites.get(i)).draw(gl);
                        ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, bgOffset);
                    } break;
                    case 2: if (((Renderable) sprites.get(i)).type == SpriteType.BG3) {
                        ((Renderable) sprites.get(21)).drawAt(gl, 0.0f, 0.0f);
                        ((Renderable) sprites.get(i)).draw(gl);
                        ((Renderable) sprites.get(i)).drawAt(gl, 0.0f, bgOffset);
                    } break;
                    }

                    // A step's marker is drawn first and the step over it. For kind 2 the wing is
                    // then drawn again on top; for other kinds the step is drawn a second time.
                    if (((Renderable) sprites.get(i)).type == SpriteType.STEP) {

                        switch( ((Renderable) sprites.get(i)).kind ) {
                            case 1: ((Renderable) sprites.get(starIndex)).drawAt(gl, ((Renderable) sprites.get(i)).x, ((Renderable) sprites.get(i)).y);
                            break;
                            case 2: ((Renderable) sprites.get(wingIndex)).drawAt(gl, ((Renderable) sprites.get(i)).x, ((Renderable) sprites.get(i)).y);
                            break;
                            case 3: ((Renderable) sprites.get(star2Index)).drawAt(gl, ((Renderable) sprites.get(i)).x, ((Renderable) sprites.get(i)).y);
                            break;
                            case 4: ((Renderable) sprites.get(star3Index)).drawAt(gl, ((Renderable) sprites.get(i)).x, ((Renderable) sprites.get(i)).y);
                            break;
                            case 5: ((Renderable) sprites.get(star4Index)).drawAt(gl, ((Renderable) sprites.get(i)).x, ((Renderable) sprites.get(i)).y);
                            break;
                            case 6: ((Renderable) sprites.get(blackEggIndex)).drawAt(gl, ((Renderable) sprites.get(i)).x, ((Renderable) sprites.get(i)).y);
                            break;
                        }

                        ((Renderable) sprites.get(i)).draw(gl);

                        if( ((Renderable) sprites.get(i)).kind == 2 ) {
                            ((Renderable) sprites.get(wingIndex)).drawAt(gl, ((Renderable) sprites.get(i)).x, ((Renderable) sprites.get(i)).y);
                        } else {
                            ((Renderable) sprites.get(i)).draw(gl);
                        }
                    }

                    // animation frame of the jumper while in the air
                    if( jumpState.inAir && ((jumpState.stepKind == 0) && (((Renderable) sprites.get(i)).type == SpriteType.JUMP)) ) {
                        // When dy is not positive, the fifth frame (index + 4) is drawn. Otherwise
                        // one of the first four is drawn, changing every time animationStep moves
                        // on, which is every 15 frames.
                        if( ((Renderable) sprites.get(jumpState.jumperIndex)).dy  <= 0.0f ) {
                            if( i == jumpIndex + 4 ) {
                                ((Renderable) sprites.get(i)).draw(gl);
                            }
                        }
                        else {
                            if( i == jumpIndex + ( animationStep % 4 ) ) {
                                ((Renderable) sprites.get(i)).draw(gl);
                            }
                        }
                    }

                    // animation frame of the power flight
                    if( jumpState.inAir && (jumpState.stepKind == 2) ) {
                        if( ((Renderable) sprites.get(jumpState.jumperIndex)).dy <= 0.0f ) {
                            if( i == powerIndex + 4 ) {
                                ((Renderable) sprites.get(i)).draw(gl);
                            }
                        } else {
                            if( i == powerIndex + ( animationStep % 4 ) ) {
                                ((Renderable) sprites.get(i)).draw(gl);
                            }
                        }
                    }

                    // STEP_EGG frames show only while jumpState.inAir is clear. The frame choice uses
                    // the dy of the sprite at jumpState.jumperIndex.
                    if( ((Renderable) sprites.get(i)).type == SpriteType.STEP_EGG && !jumpState.inAir ) {

                        if( ((Renderable) sprites.get(jumpState.jumperIndex)).dy <= 0.0f ) {
                            if( i == stepEggIndex + 4 ) {
                                ((Renderable) sprites.get(i)).draw(gl);
                            }
                        }
                        else {
                            if( i == stepEggIndex + ( animationStep % 4)) {
                                ((Renderable) sprites.get(i)).draw(gl);
                            }
                        }
                    }

                    // The play icon is drawn and then moved to its corner, so the new position is
                    // used from the next frame on. While paused, ICNPAUSE is drawn at the same
                    // spot instead.
                    if( ((Renderable) sprites.get(i)).type == SpriteType.ICNPLAY && !GameState.gamePaused ) {
                        ((Renderable) sprites.get(i)).draw(gl);
                        ((Renderable) sprites.get(i)).x = -0.835f;
                        ((Renderable) sprites.get(i)).y = -0.890f;
                    }

                    // The life icon and the multiply sign sit at the top right, just left of the
                    // lives number drawn at x 0.9.
                    if( ((Renderable) sprites.get(i)).type == SpriteType.LIFE_IMG ) {
                        ((Renderable) sprites.get(i)).draw(gl);
                        ((Renderable) sprites.get(i)).x = 0.60f;
                        ((Renderable) sprites.get(i)).y = 0.90f;
                    }

                    if( ((Renderable) sprites.get(i)).type == SpriteType.MULTIPLY ) {
                        ((Renderable) sprites.get(i)).draw(gl);
                        ((Renderable) sprites.get(i)).x = 0.75f;
                        ((Renderable) sprites.get(i)).y = 0.90f;
                    }

                    // The pause sprites are drawn only while gamePaused is set.
                    if( GameState.gamePaused ) {
                        if( ((Renderable) sprites.get(i)).type == SpriteType.GAMEPAUSE ) {
                            ((Renderable) sprites.get(i)).draw(gl);
                            paused = false;
                        }
                        else paused = true;
                        if( ((Renderable) sprites.get(i)).type == SpriteType.ICNPAUSE ) {
                            ((Renderable) sprites.get(i)).draw(gl);
                            ((Renderable) sprites.get(i)).x = -0.835f;
                            ((Renderable) sprites.get(i)).y = -0.890f;
                        }
                    }
                }

                // Score at the top left and lives at the top right, drawn after all sprites so
                // they sit on top; host.background is rendered last of all.
                drawNumber(gl, score,-0.9f , 0.9f);
                drawNumber(gl, lives,0.9f , 0.9f);
                host.background.render( gl );

                break;
            }

            case 2: // round end
                // jumpState.inAir is kept clear while the round-end screen shows, so play restarts
                // from a standing jumper.
                jumpState.inAir = false;
                drawRoundEnd(gl);
                break;

            case 5: { // intro: the menu slides away before play

                int size = sprites.size();

                for (int i = 0; i < sprites.size(); i++) {

                    // BIG2SMALL rises 0.03 per frame while shrinking, and every other sprite,
                    // steps and jumper included, sinks 0.05. From the y 2.0 that MENU_SEL gives
                    // the stage background, it reaches 0 after 40 frames, and steps placed from
                    // 2.5 up by indexSprites end 2.0 lower, the first at 0.5.
                    if (((Renderable) sprites.get(i)).type == SpriteType.BIG2SMALL) {
                        ((Renderable) sprites.get(i)).y += 0.03f;

                        if( ((Renderable) sprites.get(i)).dx > 0.65f ) {
                            ((Renderable) sprites.get(i)).dx -= 0.009f;
                        }
                    }
                    else {
                        ((Renderable) sprites.get(i)).y -= 0.05f;
                    }

                    // Play starts when the current stage's background reaches 0; it is clamped
                    // there so play begins with the background in place. Sprites later in the list
                    // are still moved in this frame.
                    switch( stage ) {
                    case 0: if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                        if( ((Renderable) sprites.get(i)).y <= 0.000f )  {
                            ((Renderable) sprites.get(i)).y = 0.000f;
                            GameState.gameState = 1;
                        }
                    } break;
                    case 1: if (((Renderable) sprites.get(i)).type == SpriteType.BG2) {
                        if( ((Renderable) sprites.get(i)).y <= 0.000f ) {
                            ((Renderable) sprites.get(i)).y = 0.000f;
                            GameState.gameState = 1;
                        }
                    } break;
                    case 2: if (((Renderable) sprites.get(i)).type == SpriteType.BG3) {
                        if( ((Renderable) sprites.get(i)).y <= 0.000f )  {
                            ((Renderable) sprites.get(i)).y = 0.000f;
                            GameState.gameState = 1;
                        }
                    } break;
                    }
                }
                // This second pass draws the frame after everything has moved: the stage
                // background over its base sprite, the sliding menu sprites and steps, and
                // BIG2SMALL scaled by its dx.
                for (int i = 0; i < size; i++) {
                    switch( stage ) {
                    case 0: if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                        ((Renderable) sprites.get(19)).drawAt(gl, 0.0f, 0.0f);
                        ((Renderable) sprites.get(i)).draw(gl);
                    } break;
                    case 1: if (((Renderable) sprites.get(i)).type == SpriteType.BG2) {
                        ((Renderable) sprites.get(20)).drawAt(gl, 0.0f, 0.0f);
                        ((Renderable) sprites.get(i)).draw(gl);
                    } break;
                    case 2: if (((Renderable) sprites.get(i)).type == SpriteType.BG3) {
                        ((Renderable) sprites.get(21)).drawAt(gl, 0.0f, 0.0f);
                        ((Renderable) sprites.get(i)).draw(gl);
                    } break;
                    }

                    if (((Renderable) sprites.get(i)).type == SpriteType.BG_MENU) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_ON && GameState.soundEnabled) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_OFF && !GameState.soundEnabled) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }

                    if (((Renderable) sprites.get(i)).type == SpriteType.MORE) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }

                    if (((Renderable) sprites.get(i)).type == SpriteType.HS) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.EXIT) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.STEP) {
                        ((Renderable) sprites.get(i)).draw(gl);
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.BIG2SMALL) {
                        ((Renderable) sprites.get(i)).drawScaled(gl, ((Renderable) sprites.get(i)).dx);
                    }
                }

                break;
            }

            default:
                break;

        } // switch (state)

    } // draw

    /**
     * adds a sprite to the screen
     */

    public final boolean addSprite (Renderable renderable) {

        // List order is set here. The first sprite added is index 0, and the cached indexes and
        // the fixed 19, 20 and 21 all count from it. The method returns what Vector.add returns,
        // which is true.
        return sprites.add(renderable);
    }

    //
    // on touch while playing: the pause button toggles the pause,
    // any other touch launches a jump
    //

    final void onPlayTouch(MotionEvent event) {
        // On release, a touch on ICNPLAY toggles gamePaused. Any other touch sets jumpState.inAir,
        // even while gamePaused is set, but the jump sound is skipped then.
        selection = SpriteType.NOTHING; // there is no selection, or its null

        // The loop stops at the first ICNPLAY hit; until then, each GAMEPAUSE sprite it meets is
        // set to the origin.
        for (int i = 0; i < sprites.size(); i++)  {

            if (((Renderable) sprites.get(i)).type == SpriteType.ICNPLAY
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                selection = SpriteType.ICNPLAY;

                break;

            }
            if(((Renderable) sprites.get(i)).type == SpriteType.GAMEPAUSE) {
                ((Renderable) sprites.get(i)).setPosition(0.0f, -0.0f);

            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selection == SpriteType.ICNPLAY) {
                // A release on the play icon flips the pause, and on the next draw ICNPAUSE and
                // GAMEPAUSE take the icon's place.
                GameState.gamePaused = !GameState.gamePaused;
            }
            else {
                if (!GameState.gamePaused) {
                    GameState.playJumpSound( host.context );
                }
                // Setting animationStep to 0 restarts the frame cycle, so the first rising frame
                // shown is jumpIndex + 0. A touch while already airborne does not change dy.
                animationStep = 0;
                jumpState.inAir = true;
            }

        }
    }

    /**
     * Handles touches on the round-end screen: AGAIN replays at once, MENU restores the menu
     * layout, and a release anywhere clears selection.
     */
    final void onRoundEndTouch ( MotionEvent event ) {

        selection = SpriteType.NOTHING; // there is no selection, or its null
        for (int i = 0; i < sprites.size(); i++)  {

            // AGAIN_SEL and MENU_SEL are hit-tested because layoutRoundEnd placed them exactly
            // over AGAIN and MENU; the first match in list order wins.
            if (((Renderable) sprites.get(i)).type == SpriteType.AGAIN_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                selection = ((Renderable) sprites.get(i)).type;

                break;

            } else

            if (((Renderable) sprites.get(i)).type == SpriteType.MENU_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                selection = ((Renderable) sprites.get(i)).type;

                break;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (selection == SpriteType.AGAIN_SEL) {

                // AGAIN goes straight to play in state 1 without the intro, with score and counts
                // cleared. indexSprites then moves on to the next stage and rebuilds the steps.
                GameState.gameState = 1;
                score = 0;
                count1 = 0;
                count2 = 0;
                count3 = 0;
                count4 = 0;

                indexSprites();
            }

            if (selection == SpriteType.MENU_SEL) {

                // put the menu back in place and move the background out of the way
                for (int i = 0; i < sprites.size(); i++) {

                    // The stage background is parked at y 2.0, one screen height above, for the
                    // intro to slide down at 0.05 per frame. The menu sprites and their _SEL
                    // highlights are set to fixed spots, each highlight over its button.
                    switch( stage ) {
                        case 0: if (((Renderable) sprites.get(i)).type == SpriteType.BG) {
                            ((Renderable) sprites.get(i)).setPosition( 0.0f, 2.0f );
                        } break;
                        case 1: if (((Renderable) sprites.get(i)).type == SpriteType.BG2) {
                            ((Renderable) sprites.get(i)).setPosition( 0.0f, 2.0f );
                        } break;
                        case 2: if (((Renderable) sprites.get(i)).type == SpriteType.BG3) {
                            ((Renderable) sprites.get(i)).setPosition( 0.0f, 2.0f );
                        } break;
                    }

                    if (((Renderable) sprites.get(i)).type == SpriteType.BG_MENU) {
                        ((Renderable) sprites.get(i)).setPosition( 0.000f, 0.000f );
                    }

                    if (((Renderable) sprites.get(i)).type == SpriteType.PLAY) {
                        ((Renderable) sprites.get(i)).setPosition( -0.300f, 0.450f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.PLAY_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( -0.300f, 0.450f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_ON) {
                        ((Renderable) sprites.get(i)).setPosition( 0.800f, -0.870f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_OFF) {
                        ((Renderable) sprites.get(i)).setPosition( 0.800f, -0.870f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.SOUND_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( 0.800f, -0.870f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.MORE) {
                        ((Renderable) sprites.get(i)).setPosition( -0.800f, -0.650f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.MORE_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( -0.800f, -0.650f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.HS) {
                        ((Renderable) sprites.get(i)).setPosition( 0.430f, -0.200f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.HS_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( 0.430f, -0.200f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.EXIT) {
                        ((Renderable) sprites.get(i)).setPosition( -0.8f, -0.870f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.EXIT_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( -0.80f, -0.870f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.HELP) {
                        ((Renderable) sprites.get(i)).setPosition( 0.430f, 0.200f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.HELP_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( 0.430f, 0.200f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.ABOUTUS) {
                        ((Renderable) sprites.get(i)).setPosition( -0.300f, 0.050f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.ABOUTUS_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( -0.300f, 0.050f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.HSCORE) {
                        ((Renderable) sprites.get(i)).setPosition( 0.0f, 0.0f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.BACK) {
                        ((Renderable) sprites.get(i)).setPosition( 0.835f, -0.890f );
                    }
                    if (((Renderable) sprites.get(i)).type == SpriteType.BACK_SEL) {
                        ((Renderable) sprites.get(i)).setPosition( 0.835f, -0.890f );
                    }
                    // BIG2SMALL goes back to y -0.8. Its scale in dx is reset later, by
                    // indexSprites when PLAY is pressed.
                    if (((Renderable) sprites.get(i)).type == SpriteType.BIG2SMALL) {
                        ((Renderable) sprites.get(i)).setPosition( 0.0f, -0.800f );
                    }
                }

                GameState.gameState = 0;
            }

            // Cleared so no round-end button stays highlighted once the menu shows.
            selection = SpriteType.NOTHING;

        }
    }

    /**
     * Back button of the about screen. A BACK_SEL hit is kept in selection while the finger is
     * down, which drawAboutUs shows as a highlight.
     */
    final void onAboutBackTouch ( MotionEvent event ) {

        selection = SpriteType.NOTHING; // there is no selection, or its null
        for (int i = 0; i < sprites.size(); i++)  {

            if (((Renderable) sprites.get(i)).type == SpriteType.BACK_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                selection = ((Renderable) sprites.get(i)).type;

                break;
            }
        }
        // A release anywhere clears selection, and state 0, the menu, is set only when the release
        // lands on BACK_SEL.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (selection == SpriteType.BACK_SEL) {

                GameState.gameState = 0;
            }

            selection = SpriteType.NOTHING;
        }
    }

    /**
     * The help screen's back button tests the same BACK_SEL sprite and returns to state 0 in the
     * same way.
     */
    final void onHelpBackTouch ( MotionEvent event ) {

        selection = SpriteType.NOTHING; // there is no selection, or its null
        for (int i = 0; i < sprites.size(); i++)  {

            if (((Renderable) sprites.get(i)).type == SpriteType.BACK_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                selection = ((Renderable) sprites.get(i)).type;

                break;
            }
        }

        // As on the about screen, only a release on BACK_SEL leaves help; any other release just
        // clears selection.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (selection == SpriteType.BACK_SEL) {

                GameState.gameState = 0;
            }

            selection = SpriteType.NOTHING;
        }
    }

    // back button of the high score frame
    final void onHighScoreBackTouch ( MotionEvent event ) {

        selection = SpriteType.NOTHING; // there is no selection, or its null
        // Only BACK_SEL is tested; drawHighScore highlights it through selection while it is held.
        for (int i = 0; i < sprites.size(); i++)  {

            if (((Renderable) sprites.get(i)).type == SpriteType.BACK_SEL
                && hitTest(  ((Renderable) sprites.get(i)).x,  ((Renderable) sprites.get(i)).y,
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(0)),
                            Math.abs(((Renderable) sprites.get(i)).vertices.get(1)),
                            toWorldX(event.getX()),
                            toWorldY(event.getY()),
                            0.01f)) {

                selection = ((Renderable) sprites.get(i)).type;

                break;
            }
        }

        // State 0 is set only when the release lands on BACK_SEL, and selection is cleared on
        // every release.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (selection == SpriteType.BACK_SEL) {

                GameState.gameState = 0;
            }

            selection = SpriteType.NOTHING;
        }
    }

} // GameScreen
