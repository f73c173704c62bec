/*
 * Runs one timed round of a swipe-to-shoot ball game on AndEngine and Box2D. createScene builds
 * the physics world, loads TMX objects through Entities.addEntity, adds the HUD, net walls, ball
 * and particles, then plays the Ready/Go intro. A swipe becomes a launch velocity plus a decaying
 * side force. A scene update handler counts down the clock, steers one enemy, and spots goals and
 * balls leaving the field. Goals, side hits, rebounds and exits all call nextBall, which after 1.5
 * s runs changeStage and relaunches through showBall. Per-shot flags, cleared in shootBall, make
 * each event fire once per shot.
 */
package com.welnetia.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.Enemy;
import com.welnetia.tiledmap.Entities;

import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {

    /**
     * Collision category bits. Each is a distinct power of two (1, 2, 4, 8, 64), so they can be
     * OR-ed into the masks below without overlap.
     */
    private static  final short WALL = 1;
    private static  final short OBJECT = 2;
    private static  final short FIX = 4;
    private static  final short BALL = 8;
    private static  final short ROPE = 64;

    /**
     * 1|2|8 = 11. In Box2D two fixtures with group 0 collide only when each one's category bit is
     * in the other's mask, so static walls meet walls, objects and balls but never FIX or ROPE
     * fixtures.
     */
    private static  final short MASK = WALL | OBJECT | BALL;

    /**
     * 64: FIX fixtures collide only with ROPE fixtures.
     */
    private static  final short MASK_FIX = ROPE;
    /**
     * 4|8 = 12: ROPE fixtures, which include the net walls, meet FIX fixtures and the ball.
     */
    private static  final short MASK_ROPE = FIX | BALL;
    /**
     * 1|8|64 = 73: the ball meets walls, other balls and ropes, but not the OBJECT bit (2).
     */
    private static  final short MASK_BALL = WALL | BALL | ROPE;
    /**
     * Scratch user-data map for bodies built in createScene. It is first shared by the three net
     * walls, then replaced by a fresh "ban" map so the net walls keep their own "netside" tag.
     */
    private static HashMap<String, String> userData;
    /**
     * Arguments are density, restitution, friction, sensor flag, category, mask and group index:
     * dense, fairly bouncy walls.
     */
    final public static FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.4f,
            0.3f, false, WALL, MASK, (short) 0);

    /**
     * Heaviest and bounciest definition; the ball body in initBall uses it.
     */
    final public static FixtureDef BALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(18f, 0.6f,
            0.3f, false, BALL, MASK_BALL, (short) 0);

    /**
     * Passes no category or mask, so these fixtures keep FixtureDef's default filter.
     */
    final public static FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.4f,
            0.5f, false);

    /**
     * Zero restitution and very high friction; createScene builds the three net walls with this
     * definition.
     */
    final public static FixtureDef OBJECT_ROPE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0f,
            10f, false, ROPE, MASK_ROPE, (short) 0);

    final public static FixtureDef FIX_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.5f,
            10f, false, FIX, MASK_FIX, (short) 0);



    /**
     * startx/starty hold the touch-down point and endx/endy the release point.
     * ballforcex/ballforcey is the force pushed into the ball every frame, maxdx the last computed
     * curve, and camcenterX/camcenterY the camera centre saved so exitGameScene can restore it.
     */
    private float startx,starty,endx,endy,ballforcex,ballforcey,maxdx,camcenterX,camcenterY;
    private Sprite mReadySprite,mGoSprite,mHandSprite,restartMenu,
            exitMenu,boardMenu,mBingoSprite,mBallShadow,mWind,mWindBoard;
    public Sprite goalTop;

    private AnimatedSprite mWBoard;
    private AnimatedSprite mNet;
    public Rectangle goalRectangle,goalTopRectangle;
    private Rectangle nettopRectangle,netleftRectangle,netrightRectangle;
    private HUD hud;
    private Entity firstlayer;
    private Entity lastlayer;
    private BatchedSpriteParticleSystem rainparticleSystem;
    private TMXTiledMap mTMXTiledMap;
    public VelocityParticleInitializer<Sprite> initialv;
    private int weathertype;
    /**
     * Single ball body; nextBall switches it to static and showBall or showGo make it dynamic
     * again.
     */
    private Body mBallBody;
    public Body goalTopRectangleBody,mLeftTopBody,mRightTopBody,mLeftDownBody,mRightDownBody;
    public FixedStepPhysicsWorld mPhysicsWorld;
    public Vector2 mContactVector;
    private long mTime;
    private Random mRandom;
    private Text mScoreText,mHighScoreText,mTimeText,mGoalScoreText;
    private ContactListener mContactListener;
    /**
     * Public so other code can read them. isballoutside locks goal detection once the ball leaves
     * the field; each showenemyN records whether changeStage has unlocked that enemy.
     */
    public boolean isballoutside,showenemy1,showenemy2,showenemy3,showenemy4;
    private boolean isballonair;
    /**
     * Chapter and level select the TMX asset path in createScene; both are set to 1 there.
     */
    private int mLevel = 0, mChapter = 0,timeBonus;
    private AccelerationParticleInitializer<UncoloredSprite> raininitialAcceleration;
    /**
     * Per-shot guards. isover stops GameOver and the back key from repeating; the others make
     * goals, side hits and rebounds fire once until shootBall clears them.
     */
    private boolean isover,isshooting,isgoaltouched,ishitside,isbounce;
    /**
     * Toggled by showMenu and hideMenu; onBackKeyPressed reads it to decide which one to call.
     */
    private Boolean ismenushowed = false;
    /**
     * Leftmost and rightmost touch points of the current swipe, used by onSceneTouchEvent.
     * windforcex is set by Wind and added to the side force every frame.
     */
    private float leftfingerx,leftfingery,rightfingerx,rightfingery,windforcex,windforcey;
    /**
     * Seconds left before the update handler turns off star-particle spawning; 0.01 means spawning
     * stops within the first updates.
     */
    public float mudTime;
    public AnimatedSprite mBallSprite;
    private SpriteParticleSystem tailParticleSystem;
    private BaseParticleEmitter tailParticleemitter;
    float tempstartx;
    float tempstarty;

    /**
     * Shots since the current ball appeared. showBall resets it, shootBall increments it. A value
     * of 1 allows the time bonus; above 1 makes enemy4 chase quickly.
     */
    private  int hitcount;
    /**
     * Star-burst system, its point emitter and its velocity initializer, public so callers can aim
     * and launch a burst.
     */
    public  SpriteParticleSystem particleSystem;
    public PointParticleEmitter ppe;
    /**
     * Stays false until showGo finishes; it gates the countdown and shooting on release.
     */
    private boolean isgamestarting;
    public Enemy mEnemy1,mEnemy2,mEnemy3,mEnemy4;

    /**
     * Called first in createScene so every flag, force and the shared score start from zero before
     * any object or listener exists. weathertype 1 is the rain value initParticle may replace.
     */
    private void init(){

        ballforcey = 0f;
        ballforcex = 0f;
        maxdx = 0f;
        mudTime = 0.01f;
        timeBonus = 0;
        isover = false;
        isshooting = false;
        isgoaltouched = false;
        isballoutside = false;
        ishitside = false;
        isbounce = false;
        isgamestarting = false;
        showenemy1 = false;
        showenemy2 = false;
        showenemy3 = false;
        showenemy4 = false;
        isballonair = false;
        mRandom = new Random();
        hitcount = 0;
        weathertype = 1;
        GameData.getInstance().score = 0;

    }

    private void initBall() {

        // Local map that hides the static userData field; it tags the ball body as "ball" so
        // contact handling can tell it apart.
        final HashMap<String, String> userData = new HashMap<String, String>();

        // The shadow and tail are attached to the first layer before the ball, so they draw
        // beneath it in child order.
        mBallShadow = new Sprite(0, 0,ResourcesManager.getInstance().mBallShadowRegion, vbom);
        getFirstChild().attachChild(mBallShadow);

        tailParticleSystem = TailBuild();
        getFirstChild().attachChild(tailParticleSystem);
        // Kept so the ball's update can move the emitter without looking it up each frame.
        tailParticleemitter = (BaseParticleEmitter) tailParticleSystem.getParticleEmitter();

        // The overridden update runs once per frame for the ball sprite and drives force, shadow
        // and tail together.
        mBallSprite = new AnimatedSprite(30, 500, ResourcesManager.getInstance().mBallRegion, vbom){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                if(mBallBody != null){

                    // Pushes the swipe curve (decayed by the scene update handler) plus wind,
                    // applied at the centre of mass so it adds no torque.
                    mBallBody.applyForce(ballforcex+windforcex, ballforcey, mBallBody.getWorldCenter().x,mBallBody.getWorldCenter().y);

                }

                // The shadow sits close while the ball is grounded and further out while the
                // shot's scale-up marks it as airborne, so the ball looks higher.
                if(!isballonair){
                    mBallShadow.setPosition(mBallSprite.getX()+5, mBallSprite.getY()-6);
                }else{
                    mBallShadow.setPosition(mBallSprite.getX()+18, mBallSprite.getY()-22);
                }

                // The tail emitter only tracks the ball while spawning, so trails start where the
                // ball is.
                if(tailParticleSystem.isParticlesSpawnEnabled()){
                    tailParticleemitter.setCenter(getX(),getY());
                }

                super.onManagedUpdate(pSecondsElapsed);
            }
        };

        mBallSprite.animate(100, true);
        getFirstChild().attachChild(mBallSprite);

        // First shadow placement; the per-frame update overwrites it.
        mBallShadow.setPosition(mBallSprite.getX()+5, mBallSprite.getY()+5);

        // Circle size comes from the sprite's dimensions; the body starts at the sprite's
        // position.
        mBallBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
                mBallSprite,
                BodyDef.BodyType.DynamicBody,
                BALL_FIXTURE_DEF);

        // Copies body position and rotation onto the sprite after each physics step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBallSprite, mBallBody, true, true));

        // Continuous collision detection, so a fast ball is checked against thin fixtures such as
        // the 10 px net walls between steps.
        mBallBody.setBullet(true);

        userData.put("type", "ball");
        mBallBody.setUserData(userData);

        // Damping here is a baseline; showBall, showGo, slowBall and reBounceBall each overwrite
        // it.
        mBallBody.setLinearDamping(1.5f);

        mBallBody.setAngularDamping(1.2f);

    }

    /**
     * Relaunches the ball from a side edge at height inity in pixels; nextBall passes 200 to 349.
     */
    private void showBall(float inity){

        SFXManager.playsStartSound(1.5f, 1.0f);

        // Clears the leftover curve and the shooting lock so the next swipe is accepted.
        ballforcex = 0f;
        ballforcey = 0f;

        isshooting = false;
        hitcount = 0;

        tailParticleSystem.setParticlesSpawnEnabled(false);

        // Returns an unlocked enemy1 to its standing pose between shots.
        if(showenemy1){
            mEnemy1.showStand();
        }

        // When both enemy2 and enemy3 are unlocked the pair is re-placed each ball: enemy2 at x
        // 170 to 379, enemy3 43 px to its right. Enemy3 alone keeps the loop changeStage gave it.
        if(showenemy2 && showenemy3){

            mEnemy2.clearEntityModifiers();
            mEnemy3.clearEntityModifiers();

            mEnemy2.setPosition(mRandom.nextInt(210)+170, mEnemy2.inity);
            mEnemy3.setPosition(mEnemy2.getX()+43, mEnemy3.inity);

            // Loop count -1 repeats forever. Positions are captured now, so enemy2 at x 200 sways
            // to 170 over 1.5 s and back over 1 s; enemy3 sways 30 px the other way.
            LoopEntityModifier ml = new LoopEntityModifier(
                    null,
                    -1,
                    null,
                    new SequenceEntityModifier(
                            new MoveXModifier(1.5f, mEnemy2.getX(), mEnemy2.getX()-30, EaseQuadInOut.getInstance()),
                            new MoveXModifier(1f, mEnemy2.getX()-30, mEnemy2.getX(), EaseQuadInOut.getInstance())
                    )
            );
            mEnemy2.registerEntityModifier(ml);

            LoopEntityModifier ml1 = new LoopEntityModifier(
                    null,
                    -1,
                    null,
                    new SequenceEntityModifier(
                            new MoveXModifier(1.8f, mEnemy3.getX(), mEnemy3.getX()+30, EaseQuadInOut.getInstance()),
                            new MoveXModifier(0.8f, mEnemy3.getX()+30, mEnemy3.getX(), EaseQuadInOut.getInstance())
                    )
            );
            mEnemy3.registerEntityModifier(ml1);

        }

        // One chance in twelve places the goal-top blocker body over goalTop, a quarter of its
        // height above its centre. Otherwise the body is parked at (1000, 1000) px. Pixels are
        // divided by the ratio to get metres.
        if(mRandom.nextInt(12)==1){
            goalTopRectangleBody.setTransform(goalTop.getX()/PIXEL_TO_METER_RATIO_DEFAULT,
                    (goalTop.getY()+goalTop.getHeight()*0.25f)/PIXEL_TO_METER_RATIO_DEFAULT, 0);
        }else{
            goalTopRectangleBody.setTransform(1000/PIXEL_TO_METER_RATIO_DEFAULT, 1000/PIXEL_TO_METER_RATIO_DEFAULT, 0);
        }

        // Half the time the ball enters from x 0 with a rightward impulse of 70 to 239 and +20
        // spin; otherwise from the right camera edge with the mirrored impulse and -20 spin.
        if (mRandom.nextBoolean()){

            mBallBody.setTransform(0, inity / PIXEL_TO_METER_RATIO_DEFAULT, 0);
            // Undoes the static type nextBall set, so the impulse that follows has effect.
            mBallBody.setType(BodyDef.BodyType.DynamicBody);
            mBallBody.setLinearDamping(1.5f);
            mBallBody.setAngularDamping(0.3f);
            mBallBody.applyLinearImpulse(70+mRandom.nextInt(170), 0, mBallBody.getWorldCenter().x, mBallBody.getWorldCenter().y);
            mBallBody.applyAngularImpulse(20f);

        }else{

            mBallBody.setTransform(ResourcesManager.CAMERA_WIDTH / PIXEL_TO_METER_RATIO_DEFAULT, inity / PIXEL_TO_METER_RATIO_DEFAULT, 0);
            mBallBody.setType(BodyDef.BodyType.DynamicBody);
            mBallBody.setLinearDamping(1.5f);
            mBallBody.setAngularDamping(1.2f);
            mBallBody.applyLinearImpulse(-70-mRandom.nextInt(170), 0, mBallBody.getWorldCenter().x, mBallBody.getWorldCenter().y);
            mBallBody.applyAngularImpulse(-20f);

        }

        // Shrinks from 1.5 to 1 with a bounce so the new ball looks dropped in.
        mBallSprite.registerEntityModifier(
                new ScaleModifier(1.5f, 1.5f, 1f, EaseBounceOut.getInstance())
        );

    }

    /**
     * Once per shot (ishitside) it locks shooting, stops the curve and tail, vibrates for 80 ms,
     * spins the ball, shakes the camera for 0.2 s and schedules the next ball.
     */
    public void hittheSide(){

        if(!ishitside){

            isshooting = true;
            ishitside = true;
            ballforcex = 0f;
            ballforcey = 0f;

            GameData.getInstance().vibrator.vibrate(80);

            SFXManager.playsHitsideSound(1.0f, 1.0f);

            tailParticleSystem.setParticlesSpawnEnabled(false);

            mBallBody.applyAngularImpulse(-10);

            ResourcesManager.getInstance().camera.shake(0.2f, 3);

            nextBall();

        }

    }

    /**
     * Has no once-guard. Linear damping 20 brakes the ball almost at once and stays until showBall
     * or showGo set it back to 1.5.
     */
    public void slowBall(){

        isshooting = true;
        ballforcex = 0;
        ballforcey = 0;

        tailParticleSystem.setParticlesSpawnEnabled(false);

        mBallBody.setLinearDamping(20f);

    }

    /**
     * Once per shot (isbounce) it sends the ball straight back by negating both velocity axes,
     * e.g. (3, -8) becomes (-3, 8), with damping 6, then schedules the next ball.
     */
    public void reBounceBall(){

        if(!isbounce){

            isshooting = true;
            isbounce = true;
            ballforcex = 0;
            ballforcey = 0;

            tailParticleSystem.setParticlesSpawnEnabled(false);

            mBallBody.setLinearDamping(6);
            mBallBody.setLinearVelocity(-mBallBody.getLinearVelocity().x, -mBallBody.getLinearVelocity().y);

            nextBall();

        }

    }

    /**
     * forcex/forcey become the launch velocity and forcedx/forcedy the per-frame curve force.
     * Calls are ignored while isshooting is set by a hit, goal or exit. The method itself leaves
     * isshooting false, so repeated swipes relaunch a flying ball, and hitcount counts them.
     */
    private void shootBall(float forcex, float forcey, float forcedx, float forcedy){

        if (!isshooting){

            // Clears every per-shot guard so goals, hits, rebounds and enemy touches can register
            // again for this shot.
            hitcount++;
            ishitside = false;
            isballoutside = false;
            isgoaltouched = false;
            isbounce = false;
            mEnemy1.touchedball = false;
            mEnemy2.touchedball = false;
            mEnemy3.touchedball = false;
            mEnemy4.touchedball = false;

            // The goalkeeper leans against the curve by 7 percent: a curve of -120 gives
            // moveEnemy1(8.4).
            moveEnemy1(-forcedx*0.07f);

            tailParticleSystem.setParticlesSpawnEnabled(true);

            ballforcex = forcedx;
            ballforcey = forcedy;
            mBallBody.setLinearVelocity(forcex,forcey);

            // Spin direction follows the curve sign, and a curve of zero counts as non-negative.
            if(forcedx >= 0){
                mBallBody.applyAngularImpulse(-20f);
            }else{
                mBallBody.applyAngularImpulse(20f);
            }

            SFXManager.playsHitSound(1.0f, 1.0f);

            // Scales 1 to 1.2 over 0.5 s and back over 0.3 s. isballonair is true only during the
            // rise, which switches the shadow offset.
            mBallSprite.registerEntityModifier(
                    new SequenceEntityModifier(
                            new ScaleModifier(0.5f, 1.0f, 1.2f, new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                    isballonair = true;
                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    isballonair = false;
                                }
                            }, EaseQuadInOut.getInstance()),
                            new ScaleModifier(0.3f, 1.2f, 1.0f, EaseBounceOut.getInstance())
                    )
            );

            // The shadow fades to 0.3 and back over the same 0.8 s as the ball's scale.
            mBallShadow.registerEntityModifier(
                    new SequenceEntityModifier(
                            new AlphaModifier(0.5f, 1f, 0.3f),
                            new AlphaModifier(0.3f, 0.3f, 1f)
                    )
            );

        }


    }


    /**
     * Uses goalRectangle's modifiers as a timer. Clearing them first cancels a pending delay, so
     * several triggers in a row give one relaunch, 1.5 s after the last.
     */
    public void nextBall(){

        goalRectangle.clearEntityModifiers();

        goalRectangle.registerEntityModifier(
                new DelayModifier(1.5f, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                        // The ball is frozen before the stage check and relaunch; showBall makes
                        // it dynamic again.
                        mBallBody.setType(BodyDef.BodyType.StaticBody);
                        changeStage();

                        GameScene.this.showBall(mRandom.nextInt(150)+200);


                    }
                })
        );



    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    /**
     * Tears down the physics world first: it is unregistered from both engine and scene,
     * connectors cleared, the native world disposed and the field nulled, so a second call skips
     * this block.
     */
    @Override
    public void disposeScene() {
        if (mPhysicsWorld != null){
            this.resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
            this.unregisterUpdateHandler(mPhysicsWorld);
            mPhysicsWorld.clearPhysicsConnectors();
            mPhysicsWorld.dispose();
            mPhysicsWorld = null;
        }
        this.detachChildren();
        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.clearTouchAreas();
        this.dispose();
        // Only asks the VM to collect; it does not force a collection.
        System.gc();

    }

    /**
     * Ignored once the game is over, so the end-of-game menu cannot be toggled away; otherwise the
     * key toggles the pause menu.
     */
    @Override
    public void onBackKeyPressed() {

        if (!isover){

            if (ismenushowed){
                hideMenu();
            }else{
                showMenu();
            }

        }

    }

    /**
     * Saves preferences, moves the HUD off-screen, stops camera chasing and restores the centre
     * captured in createScene before the menu scene is built.
     */
    private void exitGameScene(){

        this.resourcesManager.activity.savePreferences();

        hud.setPosition(-1000, -1000);

        resourcesManager.camera.setChaseEntity(null);
        resourcesManager.camera.setCenter(camcenterX,camcenterY);

        SceneManager.getInstance().createMenuFromGameScene(this.engine);

    }

    /**
     * Builds the camera-fixed overlay: score board, time, score and best-score texts, weather and
     * wind indicators, the sliding pause menu with two buttons, and an ad board.
     */
    private void createHUD() {

        hud = new HUD();

        Sprite mscoreboard = new Sprite(0, 0, this.resourcesManager.mScoreBoard, vbom);
        mscoreboard.setPosition(300, ResourcesManager.CAMERA_HEIGHT-mscoreboard.getHeight()*0.5f);
        hud.attachChild(mscoreboard);

        // The last number on each Text is its character capacity; setText with longer strings
        // would exceed it.
        mTimeText = new Text(326, 975, this.resourcesManager.font, "0", 10, vbom);
        hud.attachChild(mTimeText);

        mScoreText = new Text(87, 945, this.resourcesManager.font, "0", 16, vbom);
        mScoreText.setAnchorCenterX(0);
        hud.attachChild(mScoreText);

        mHighScoreText = new Text(81, 972, this.resourcesManager.font, "", 16, vbom);
        mHighScoreText.setAnchorCenterX(0);
        hud.attachChild(mHighScoreText);
        // Shows the stored best score from the start; the goal check updates it live.
        mHighScoreText.setText("" + String.valueOf(GameData.getInstance().bestscore));

        mWBoard = new AnimatedSprite(503, 960, this.resourcesManager.mWBoardRegion, vbom);
        hud.attachChild(mWBoard);
        // Tile 0 until Wind switches it to weathertype, 1 for rain or 2 for snow.
        mWBoard.setCurrentTileIndex(0);

        mWindBoard = new Sprite(0,0, this.resourcesManager.mWindBoardRegion, vbom);
        mWindBoard.setPosition(562,972);
        hud.attachChild(mWindBoard);
        // Both wind indicators stay hidden until Wind runs.
        mWindBoard.setVisible(false);

        mWind = new Sprite(0,0, this.resourcesManager.mWindRegion, vbom);
        mWind.setPosition(560,946);
        mWind.setVisible(false);
        hud.attachChild(mWind);

        // BoardMenu
        boardMenu = new Sprite(0, 0, this.resourcesManager.mBoardMenu, vbom);
        // Starts half its height above the top edge, just out of view; showMenu slides it down to
        // rest against the edge.
        boardMenu.setPosition(300, ResourcesManager.CAMERA_HEIGHT+boardMenu.getHeight()*0.5f);
        hud.attachChild(boardMenu);

        // Button scales up on press; on release it hides ads and the menu, then leaves the scene.
        // Returning true consumes the touch.
        exitMenu = new Sprite(0, 0, this.resourcesManager.mExitMenu, vbom){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if(pSceneTouchEvent.isActionDown()){
                    this.setScale(1.1f);
                }

                if(pSceneTouchEvent.isActionUp()){
                    resourcesManager.activity.hideBannerAds();
                    this.setScale(1.0f);
                    hideMenu();
                    exitGameScene();
                }

                return true;
            }
        };

        exitMenu.setPosition(134, 102);
        // Registered on the HUD but attached to boardMenu, so it moves with the sliding board.
        hud.registerTouchArea(exitMenu);
        boardMenu.attachChild(exitMenu);

        restartMenu = new Sprite(0, 0, this.resourcesManager.mRestartMenu, vbom){

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if(pSceneTouchEvent.isActionDown()){
                    this.setScale(1.1f);
                }

                if(pSceneTouchEvent.isActionUp()){
                    resourcesManager.activity.hideBannerAds();
                    this.setScale(1.0f);
                    // Reloading through resetGame builds a fresh round instead of rewinding this
                    // one.
                    resetGame();
                }

                return true;
            }
        };

        restartMenu.setPosition(351, 102);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);

        Sprite mad = new Sprite(300, 70, this.resourcesManager.mADBoard, vbom);
        hud.attachChild(mad);

        resourcesManager.camera.setHUD(hud);

    }

    /**
     * The order of steps matters: init resets state, layers and physics exist before the map adds
     * objects, the net walls and ball need the physics world, and the update handler is registered
     * last.
     */
    @Override
    public void createScene() {
        init();

        // firstlayer is attached first, so every later getFirstChild() returns it. getLastChild()
        // returns whichever child was attached to the scene most recently, and the TMX loop
        // attaches layers after lastlayer.
        firstlayer = new Entity();
        this.attachChild(firstlayer);
        lastlayer = new Entity();
        this.attachChild(lastlayer);

        // Saved before anything moves the camera so exitGameScene can put it back.
        camcenterX = resourcesManager.camera.getCenterX();
        camcenterY = resourcesManager.camera.getCenterY();

        this.createBackground();

        // 60 fixed steps per second, zero gravity, bodies not allowed to sleep, 8 velocity and 3
        // position iterations per step.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0f), false, 8,3);

        mLevel = 1;
        mChapter = 1;

        try {
            final TMXLoader tmxLoader = new TMXLoader(this.activity.getAssets(), this.engine.getTextureManager(), vbom);

            // With chapter 1 and level 1 the path is "tmx/Chapter1/Level1.tmx".
            this.mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter+ "/Level" + mLevel + ".tmx");
        } catch (final TMXLoadException tmxle) {

        }

        // Size of the first layer whose width and height are not both zero; every object in the
        // map receives it.
        float tmpw = 0;
        float tmph = 0;

        for(final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {

            if(tmpw==0 && tmph==0){
                tmpw=tmxLayer.getWidth();
                tmph=tmxLayer.getHeight();
            }

            // Moves each layer from the map onto the scene itself with Z index 8.
            tmxLayer.detachSelf();
            attachChild(tmxLayer);
            tmxLayer.setZIndex(8);

        }

        for(final TMXObjectGroup group : this.mTMXTiledMap.getTMXObjectGroups()) {

            for(final TMXObject object : group.getTMXObjects()) {

                // The type is the first property of the object's group, overridden by the object's
                // own "type" property: group value "wall" with object type "goal" gives "goal".
                String type = "";
                if (group.getTMXObjectGroupProperties().size() > 0) {
                    type = group.getTMXObjectGroupProperties().get(0).getValue();
                }

                HashMap<String,String> properties = new HashMap<String,String>();

                // Copies the object's properties into a map; a repeated name keeps its last value.
                for (int j=0; j<object.getTMXObjectProperties().size(); j++) {
                    properties.put(object.getTMXObjectProperties().get(j).getName(),
                            object.getTMXObjectProperties().get(j).getValue());
                }

                if (properties.containsKey("type"))
                    type = properties.get("type");

                Entities.addEntity(
                        this.resourcesManager.activity, this,
                        object.getX(), object.getY(), object.getWidth(), object.getHeight(), type, tmpw, tmph, properties);
            }
        }

        createHUD();

        // Rain or snow with equal chance; it stays hidden until Wind enables spawning.
        if(mRandom.nextBoolean()){
            initParticle(0);
        }else{
            initParticle(1);
        }

        mNet = new AnimatedSprite(300, 938, this.resourcesManager.mNetRegion, vbom);
        getLastChild().attachChild(mNet);

        userData = new HashMap<String, String>();

        // Three invisible static boxes outline the net: a 10 px strip along its top and 10 px side
        // strips inset 10 px from each edge. With the rope fixture they collide only with FIX and
        // ball fixtures.
        nettopRectangle = new Rectangle(300, mNet.getY()+mNet.getHeight()*0.5f-10, mNet.getWidth(), 10, this.vbom); //up
        getFirstChild().attachChild(nettopRectangle);
        nettopRectangle.setVisible(false);
        final Body topwall = PhysicsFactory.createBoxBody(this.mPhysicsWorld, nettopRectangle, BodyDef.BodyType.StaticBody, OBJECT_ROPE_FIXTURE_DEF);
        userData.put("type", "netside");
        // All three walls share one map, so the repeated puts only rewrite the same "netside"
        // value.
        topwall.setUserData(userData);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(nettopRectangle, topwall, true, true));

        netleftRectangle = new Rectangle(mNet.getX()-mNet.getWidth()*0.5f+10, mNet.getY(), 10, mNet.getHeight(), this.vbom); //left
        getFirstChild().attachChild(netleftRectangle);
        netleftRectangle.setVisible(false);
        final Body leftwall = PhysicsFactory.createBoxBody(this.mPhysicsWorld, netleftRectangle, BodyDef.BodyType.StaticBody, OBJECT_ROPE_FIXTURE_DEF);
        userData.put("type", "netside");
        leftwall.setUserData(userData);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(netleftRectangle, leftwall, true, true));

        netrightRectangle = new Rectangle(mNet.getX()+mNet.getWidth()*0.5f-10, mNet.getY(), 10, mNet.getHeight(), this.vbom); //right
        getFirstChild().attachChild(netrightRectangle);
        netrightRectangle.setVisible(false);
        final Body rightwall = PhysicsFactory.createBoxBody(this.mPhysicsWorld, netrightRectangle, BodyDef.BodyType.StaticBody, OBJECT_ROPE_FIXTURE_DEF);
        userData.put("type", "netside");
        rightwall.setUserData(userData);
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(netrightRectangle, rightwall, true, true));

        getLastChild().sortChildren();

        // A new map, so tagging these bodies "ban" leaves the net walls' map untouched.
        userData = new HashMap<String, String>();
        userData.put("type", "ban");
        // This class never assigns these three body fields, so they must be non-null by this
        // point.
        mLeftDownBody.setUserData(userData);
        mRightDownBody.setUserData(userData);
        goalTopRectangleBody.setUserData(userData);

        // The ball is built after the walls.
        initBall();

        // Banner sprites wait at x -1000, off-screen, until their modifiers slide them in; culling
        // skips drawing them while outside the camera.
        mBingoSprite = new Sprite(-1000, 600, this.resourcesManager.mGoalRegion, vbom);
        getLastChild().attachChild(mBingoSprite);
        mBingoSprite.setCullingEnabled(true);

        mReadySprite = new Sprite(-1000, 600, this.resourcesManager.mReadyRegion, vbom);
        getLastChild().attachChild(mReadySprite);
        mReadySprite.setCullingEnabled(true);

        mGoSprite = new Sprite(-1000, 600, this.resourcesManager.mGoRegion, vbom);
        getLastChild().attachChild(mGoSprite);
        mGoSprite.setCullingEnabled(true);

        // Capacity 20 fits strings such as "Time Bonus 8" (12 characters).
        mGoalScoreText = new Text(goalTop.getX(), goalTop.getY(), this.resourcesManager.font, "0", 20, vbom);
        mGoalScoreText.setVisible(false);
        mGoalScoreText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        getLastChild().attachChild(mGoalScoreText);

        // Hint hand stays hidden until showGo calls showHand; changeStage hides it after the first
        // goal.
        mHandSprite = new Sprite(310,360, this.resourcesManager.mHandRegion, vbom);
        getLastChild().attachChild(mHandSprite);
        mHandSprite.setCullingEnabled(true);
        mHandSprite.setVisible(false);

        initHitPSystem();
        showReady();

        this.setOnSceneTouchListener(this);
        this.setOnAreaTouchListener(this);

        // The physics world steps as one of this scene's update handlers, so setIgnoreUpdate in
        // showMenu also freezes physics and the handler below.
        this.registerUpdateHandler(mPhysicsWorld);

        if(this.resourcesManager.activity.DEBUG) {
            final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
            this.attachChild(debugdraw);
        }

        // The contact listener receives this scene, which gives it access to the public fields and
        // hit methods.
        mContactListener = new WorldContact(this.resourcesManager.activity, this);
        mPhysicsWorld.setContactListener(mContactListener);

        mTime = System.currentTimeMillis();

        // Per-frame game logic: countdown, star-spawn timer, enemy4 chase, goal check, curve decay
        // and out-of-bounds check, in that order.
        this.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(final float pSecondsElapsed) {

                if(isgamestarting){
                    // Seconds left = starttime minus whole seconds since mCountTime. With
                    // starttime 90 and 12.7 s elapsed the integer division gives 12, so 78 is
                    // shown. hideMenu and goal bonuses adjust starttime and mCountTime.
                    GameData.getInstance().countdown = (int)(GameData.getInstance().starttime-((System.currentTimeMillis()-GameData.getInstance().mCountTime)/1000));
                    // Can run every frame at zero or below; the isover guard inside GameOver keeps
                    // the effects to one.
                    if (GameData.getInstance().countdown <= 0)
                        GameOver();

                    mTimeText.setText(String.valueOf(GameData.getInstance().countdown));
                }

                // Counts the star-burst window down and switches spawning off once it is used up.
                if(mudTime >0){
                    mudTime -= pSecondsElapsed;
                }else{
                    particleSystem.setParticlesSpawnEnabled(false);
                }

                // Once unlocked, enemy4 chases the ball. After the second shot it moves 10 px per
                // update with a 5 px dead zone. Otherwise it moves 1 px while shooting is locked.
                // Vertically it stays between y 450 and 50 px below goalTop.
                if(showenemy4){

                    if(hitcount>1){

                        if(mBallSprite.getX()>(mEnemy4.getX()+5)){
                            mEnemy4.setPosition((mEnemy4.getX()+10),mEnemy4.getY());
                        }else if(mBallSprite.getX()<(mEnemy4.getX()-5)){
                            mEnemy4.setPosition((mEnemy4.getX()-10),mEnemy4.getY());
                        }

                        if(mBallSprite.getY()>(mEnemy4.getY()+5) && mEnemy4.getY()<(goalTop.getY()-50)){
                            mEnemy4.setPosition(mEnemy4.getX(),mEnemy4.getY()+10);
                        }else if(mBallSprite.getY()<(mEnemy4.getY()-5) && mEnemy4.getY()>450){
                            mEnemy4.setPosition(mEnemy4.getX(),mEnemy4.getY()-10);
                        }

                    }else if(isshooting){

                        if(mBallSprite.getX()>(mEnemy4.getX())){
                            mEnemy4.setPosition((mEnemy4.getX()+1),mEnemy4.getY());
                        }else if(mBallSprite.getX()<(mEnemy4.getX())){
                            mEnemy4.setPosition((mEnemy4.getX()-1),mEnemy4.getY());
                        }

                        if(mBallSprite.getY()>(mEnemy4.getY()) && mEnemy4.getY()<(goalTop.getY()-50)){
                            mEnemy4.setPosition(mEnemy4.getX(),mEnemy4.getY()+1);
                        }else if(mBallSprite.getY()<(mEnemy4.getY()) && mEnemy4.getY()>450){
                            mEnemy4.setPosition(mEnemy4.getX(),mEnemy4.getY()-1);
                        }

                    }

                }

                // A goal counts once per shot and never after the ball has left the field.
                if(goalRectangle.collidesWith(mBallSprite) && !isgoaltouched && !isballoutside){

                    isgoaltouched = true;
                    mNet.animate(50,2);

                    SFXManager.playsBinggoSound(1.0f, 1.0f);

                    slowBall();
                    showBingo();

                    SFXManager.playsGoalSound(1.0f, 1.0f);

                    nextBall();

                    // The bonus applies only to a goal from the first shot since the ball
                    // appeared, and only after changeStage set a bonus: a bonus of 4 raises
                    // starttime by 4, so the countdown gains 4 s.
                    if (hitcount == 1 && timeBonus != 0){
                        GameData.getInstance().starttime += timeBonus;
                        showGoalScoreText("Time Bonus "+String.valueOf(timeBonus));
                    }

                    // Score and best score update at once; GameData.saveBestScore runs later from
                    // showMenu.
                    GameData.getInstance().score++;
                    mScoreText.setText("" + String.valueOf(GameData.getInstance().score));

                    if(GameData.getInstance().score > GameData.getInstance().bestscore){
                        GameData.getInstance().bestscore = GameData.getInstance().score;
                        mHighScoreText.setText("" + String.valueOf(GameData.getInstance().bestscore));
                    }

                }

                // Decays the curve force by 4 per update and stops at zero. A value of 40 reaches
                // zero after ten updates, 75 after nineteen.
                if(ballforcex != 0){
                    if(ballforcex > 0){
                        ballforcex = Math.max(0f, ballforcex - 4f);
                    }
                    if(ballforcex < 0){
                        ballforcex = Math.min(0f, ballforcex + 4f);
                    }
                }

                // Out of bounds means y above 1016, x above 616, or x or y below -16. The flag
                // makes it fire once and also stops a later goal from counting.
                if((mBallSprite.getY()>1024-8 || mBallSprite.getX()>632-16 || mBallSprite.getX()<-16 || mBallSprite.getY()<-16) && !isballoutside){

                    isballoutside = true;
                    isshooting = true;

                    nextBall();

                }

            }

            @Override
            public void reset() {

            }
        });

    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    /**
     * Down starts a swipe, moves widen the leftmost or rightmost extreme, and release launches a
     * shot, but only once isgamestarting is true. Returning true consumes every touch.
     */
    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {



        if(touchEvent.isActionDown()){
            startx = touchEvent.getX();
            starty = touchEvent.getY();
            leftfingerx = touchEvent.getX();
            leftfingery = touchEvent.getY();
            rightfingerx = touchEvent.getX();
            rightfingery = touchEvent.getY();
        }

        // track the furthest left and right points of the swipe
        if(touchEvent.isActionMove()){
            if(touchEvent.getX()<leftfingerx){
                leftfingerx = touchEvent.getX();
                leftfingery = touchEvent.getY();
            }else if(touchEvent.getX()>rightfingerx){
                rightfingerx = touchEvent.getX();
                rightfingery = touchEvent.getY();
            }
        }

        if(touchEvent.isActionUp() && isgamestarting) {

            endx = touchEvent.getX();
            endy = touchEvent.getY();

            // Uses whichever side the finger swung further toward. Example: start (300, 100),
            // rightmost x 360, release y 500. dy is 400, velocity (7.2, 48), and the curve is
            // (300-360)*(400/200) = -120, pushing against the swing and fading 4 per update over
            // 30 updates.
            if((startx-leftfingerx) > (rightfingerx-startx)){
                maxdx = (startx-leftfingerx)*((endy-starty)/ 200);
                shootBall((leftfingerx-startx)*0.12f,(endy-starty)*0.12f,maxdx,0);
            }else{
                maxdx = (startx-rightfingerx)*((endy-starty)/ 200);
                shootBall((rightfingerx-startx)*0.12f,(endy-starty)*0.12f,maxdx,0);
            }

        }

        return true;

    }

    /**
     * Background is added to the first layer so everything else draws over it.
     */
    private void createBackground() {

        getFirstChild().attachChild(new Sprite(300, 500, resourcesManager.mGameBackgroundRegion, vbom));

    }

    /**
     * Once only: pauses behind the menu and saves preferences. Then, with nextInt(10) below 3
     * (three chances in ten), shows an interstitial after 0.8 s; otherwise shows a banner.
     */
    public void GameOver(){

        if(!isover){

            isover = true;
            showMenu();

            resourcesManager.activity.savePreferences();

            final int rannum = mRandom.nextInt(10);
            if(rannum < 3){

                // The timer is registered on the engine because the paused scene ignores its own
                // updates. It unregisters itself so it fires once.
                resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        ResourcesManager.getInstance().activity.showInterstitialAds();
                        resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
                    }
                }));

            }else{

                resourcesManager.activity.showBannerAds();

            }

        }

    }

    /**
     * Saves first, zeroes the shared score, then lets SceneManager load a new game scene.
     */
    public void resetGame(){

        resourcesManager.activity.savePreferences();

        GameData.getInstance().score = 0;

        SceneManager.getInstance().loadGameScene(engine);

    }

    /**
     * Pauses the whole scene, saves the best score and stores the remaining seconds. boardMenu
     * belongs to the HUD, not this scene, so its slide still animates.
     */
    private void showMenu() {
        ismenushowed = true;
        setIgnoreUpdate(true);

        GameData.getInstance().saveBestScore();
        GameData.getInstance().temstarttime = GameData.getInstance().countdown;

        boardMenu.clearEntityModifiers();
        boardMenu.registerEntityModifier(
                new MoveModifier(0.8f, 300, boardMenu.getHeight()*0.5f + ResourcesManager.CAMERA_HEIGHT, 300, ResourcesManager.CAMERA_HEIGHT-boardMenu.getHeight()*0.5f, EaseQuadInOut.getInstance()));
    }

    /**
     * Restarts the clock from now with the stored seconds as the new start, so paused time is not
     * counted: 47 s left at pause is still 47 on resume.
     */
    private void hideMenu() {
        ismenushowed = false;
        setIgnoreUpdate(false);

        GameData.getInstance().mCountTime = System.currentTimeMillis();
        GameData.getInstance().starttime = GameData.getInstance().temstarttime;

        boardMenu.clearEntityModifiers();
        boardMenu.registerEntityModifier(
                new MoveModifier(1f, 300, ResourcesManager.CAMERA_HEIGHT-boardMenu.getHeight()*0.5f, 300, ResourcesManager.CAMERA_HEIGHT+boardMenu.getHeight()*0.5f, EaseStrongOut.getInstance()));
    }

    /**
     * Ball trail: emitter parked at (-1000, -1000) until the ball's update moves it. It spawns 60
     * particles per second, capped at 600, with additive blending, random drift of ±20, a life of
     * 0.8 s, alpha 0.5 to 0.1 between 0.1 and 0.3 s, and scale 1 to 0.2 over its life.
     */
    private SpriteParticleSystem TailBuild(){

        final IParticleEmitter particleEmitter = new PointParticleEmitter(-1000f, -1000f);
        final float slifetime = 0.8f;
        final float lifetime = 0.8f;
        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 60, 60, 600, resourcesManager.mTailRegion, vbom);
        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-20, 20, -20, 20));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(slifetime, lifetime));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.1f, 0.3f, 0.5f, 0.1f));
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, lifetime, 1.0f, 0.2f));

        // Starts off; shootBall turns it on and every hit, goal or relaunch turns it off.
        particleSystem.setParticlesSpawnEnabled(false);

        return particleSystem;

    }

    /**
     * Stops the tail and the curve without locking shooting or scheduling a ball.
     */
    public void stopEffect(){

        tailParticleSystem.setParticlesSpawnEnabled(false);
        ballforcex = 0f;
        ballforcey = 0f;


    }

    /**
     * Slides the goalkeeper from goalRectangle's x to x plus the offset over 1.5 s and back over
     * 0.3 s. Beyond ±20 it plays a sideways catch, otherwise a jump: an offset of -21 plays
     * showCatchLeft and 8.4 plays showCatchJump.
     */
    private void moveEnemy1(float forcedx){

        mEnemy1.clearEntityModifiers();

        mEnemy1.registerEntityModifier(
                new SequenceEntityModifier(
                        new MoveXModifier(1.5f, goalRectangle.getX(), goalRectangle.getX()+forcedx, EaseStrongOut.getInstance()),
                        new MoveXModifier(0.3f, goalRectangle.getX()+forcedx, goalRectangle.getX())
                )
        );

        if(forcedx < -20){
            mEnemy1.showCatchLeft();
        }else if(forcedx > 20){
            mEnemy1.showCatchRight();
        }else{
            mEnemy1.showCatchJump();
        }


    }

    /**
     * Slides in from just past the left edge to the centre x of 300 over 1 s, then out past the
     * right edge over 1 s.
     */
    private void showBingo() {

        mBingoSprite.clearEntityModifiers();

        mBingoSprite.registerEntityModifier(
                new SequenceEntityModifier(
                        new MoveXModifier(1f, -mBingoSprite.getWidth()*0.5f, 300, EaseStrongOut.getInstance()),
                        new MoveXModifier(1f, 300, ResourcesManager.CAMERA_WIDTH + mBingoSprite.getWidth()*0.5f, EaseStrongIn.getInstance())
                )
        );

    }

    /**
     * Mode 0 gives rain and mode 1 snow; weathertype becomes 1 or 2 for Wind's HUD tile. The
     * emitter is 900 px wide and 20 px tall, centred at x 300 on the top edge. It spawns 20 to 40
     * particles per second, capped at 150.
     */
    private void initParticle(int mode){

        final RectangleParticleEmitter rectparticleEmitter;

        rectparticleEmitter = new RectangleParticleEmitter(300,ResourcesManager.CAMERA_HEIGHT,900, 20); //define spawn area

        if(mode==0){
            weathertype = 1;
            rainparticleSystem = new BatchedSpriteParticleSystem(rectparticleEmitter, 20, 40, 150, resourcesManager.mParticleRainRegion, vbom);
        }else {
            weathertype = 2;
            rainparticleSystem = new BatchedSpriteParticleSystem(rectparticleEmitter, 20, 40, 150, resourcesManager.mParticleSnowRegion, vbom);
        }

        // X acceleration -14 to -5 and y -60 to -78. It is kept in a field so Wind can change the
        // x range to match the wind direction.
        raininitialAcceleration = new AccelerationParticleInitializer(-14,-5,-60,-78);

        rainparticleSystem.addParticleInitializer(new AlphaParticleInitializer(0.5f, 1f));
        rainparticleSystem.addParticleInitializer(new GravityParticleInitializer());
        rainparticleSystem.addParticleInitializer(new RotationParticleInitializer(10));
        rainparticleSystem.addParticleInitializer(raininitialAcceleration);
        // Particles live 5 to 7 s and scale 0.8 to 1.0 over their first 2 s.
        rainparticleSystem.addParticleInitializer(new ExpireParticleInitializer(5, 7));
        rainparticleSystem.addParticleModifier(new ScaleParticleModifier(0f, 2f, 0.8f,1.0f));
        rainparticleSystem.setParticlesSpawnEnabled(false);
        rainparticleSystem.setZIndex(500);
        getLastChild().attachChild(rainparticleSystem);

    }

    /**
     * Star burst at a movable point emitter with zero initial velocity: 20 particles per second,
     * capped at 50. Random acceleration, x ±50 and y between -100 and 60, scatters them. Each
     * lives 1 s, shrinks 0.6 to 0.3 and fades 1 to 0.6 in its last 0.3 s.
     */
    private void initHitPSystem(){

        ppe = new PointParticleEmitter(0f, 0f);

        particleSystem = new SpriteParticleSystem(ppe, 20, 20, 50,  ResourcesManager.getInstance().mParticleStarRegion, ResourcesManager.getInstance().vbom);
        initialv = new VelocityParticleInitializer<Sprite>(0f,0f,0f, 0f);

        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
        particleSystem.addParticleInitializer(initialv);
        particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-50, 50, 60, -100));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 1f, 0.6f, 0.3f));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.0f));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.7f, 1.0f, 1f, 0.6f));

        // The update handler switches spawning off whenever mudTime has run out, so a burst needs
        // mudTime above zero as well as spawning enabled.
        getLastChild().attachChild(particleSystem);

    }

    /**
     * Shows the weather tile and wind arrow and starts the rain. Then it picks an angle of 45 to
     * 134 or -45 to -134 degrees and matches the rain drift to that side. changeStage calls it on
     * every relaunch once the score reaches 60, so the wind re-rolls each ball.
     */
    public void Wind(){

        mWBoard.setCurrentTileIndex(weathertype);
        mWindBoard.setVisible(true);
        mWind.setVisible(true);
        rainparticleSystem.setParticlesSpawnEnabled(true);

        float newrotw = 0f;

        if(mRandom.nextBoolean()){
            newrotw = (45+mRandom.nextInt(90));
            raininitialAcceleration.setAccelerationX(10,25);
        }else{
            newrotw = (-45-mRandom.nextInt(90));
            raininitialAcceleration.setAccelerationX(-20,-8);
        }

        mWind.setRotation(newrotw);

        // Side force is 30 times the sine of the angle: 90 degrees gives 30, 45 degrees about
        // 21.2, and -60 degrees about -26.
        windforcex  = 30*(float)Math.sin(Math.toRadians(newrotw));
        windforcey  = 30*(float)Math.cos(Math.toRadians(newrotw));

    }

    /**
     * An else-if chain, so each relaunch applies at most one change, the first that matches.
     * Hiding the hint always wins, so at score 2 with the hand still visible enemy3 waits for the
     * next relaunch. Later steps set the bonus to 2, 4, 6 and 8 s.
     */
    private void changeStage(){

        if(GameData.getInstance().score >= 1 && mHandSprite.isVisible()){

            mHandSprite.setVisible(false);
            mHandSprite.clearEntityModifiers();
            mHandSprite.setPosition(1000, 1000);

        }else if(GameData.getInstance().score >= 2 && !showenemy3){

            showenemy3 = true;
            timeBonus = 2;

            mEnemy3.clearEntityModifiers();

            // Random start x of 170 to 379; the loop below sways it 30 px right and back from
            // there.
            mEnemy3.setPosition(mRandom.nextInt(210)+170, mEnemy3.inity);

            LoopEntityModifier ml = new LoopEntityModifier(
                    null,
                    -1,
                    null,
                    new SequenceEntityModifier(
                            new MoveXModifier(1.8f, mEnemy3.getX(), mEnemy3.getX()+30, EaseQuadInOut.getInstance()),
                            new MoveXModifier(0.8f, mEnemy3.getX()+30, mEnemy3.getX(), EaseQuadInOut.getInstance())
                    )
            );
            mEnemy3.registerEntityModifier(ml);


        }else if(GameData.getInstance().score >= 8 &&  !showenemy2){

            // Unlocking enemy2 also marks enemy3, and the pair is re-placed so they stand 43 px
            // apart.
            showenemy2 = true;
            showenemy3 = true;
            timeBonus = 4;

            mEnemy2.clearEntityModifiers();
            mEnemy3.clearEntityModifiers();

            mEnemy2.setPosition(mRandom.nextInt(210)+170, mEnemy2.inity);
            mEnemy3.setPosition(mEnemy2.getX()+43, mEnemy3.inity);

            LoopEntityModifier ml = new LoopEntityModifier(
                    null,
                    -1,
                    null,
                    new SequenceEntityModifier(
                            new MoveXModifier(1.5f, mEnemy2.getX(), mEnemy2.getX()-30, EaseQuadInOut.getInstance()),
                            new MoveXModifier(1f, mEnemy2.getX()-30, mEnemy2.getX(), EaseQuadInOut.getInstance())
                    )
            );
            mEnemy2.registerEntityModifier(ml);

            LoopEntityModifier ml1 = new LoopEntityModifier(
                    null,
                    -1,
                    null,
                    new SequenceEntityModifier(
                            new MoveXModifier(1.8f, mEnemy3.getX(), mEnemy3.getX()+30, EaseQuadInOut.getInstance()),
                            new MoveXModifier(0.8f, mEnemy3.getX()+30, mEnemy3.getX(), EaseQuadInOut.getInstance())
                    )
            );
            mEnemy3.registerEntityModifier(ml1);

        }else if(GameData.getInstance().score >= 16 &&  !showenemy4){

            showenemy4 = true;

            timeBonus = 6;

            // Enemy4 only needs placing; the update handler does its movement while showenemy4 is
            // true.
            mEnemy4.setPosition(mEnemy4.initx, mEnemy4.inity);

        }else if(GameData.getInstance().score >= 30 && !showenemy1){

            showenemy1 = true;
            timeBonus = 8;

            mEnemy1.setPosition(mEnemy1.initx, mEnemy1.inity);

        }else if(GameData.getInstance().score >= 60){
            Wind();
            timeBonus = 8;
        }

    }

    /**
     * Floats the text from 50 px below goalTop up to it while fading out over 2 s. When both parts
     * finish, the listener hides it and restores full alpha for the next call.
     */
    public void showGoalScoreText(final String pText){

        mGoalScoreText.setVisible(true);

        mGoalScoreText.setText(pText);

        mGoalScoreText.clearEntityModifiers();

        mGoalScoreText.registerEntityModifier(new ParallelEntityModifier(

                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                    }
                    @Override
                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {

                        mGoalScoreText.setVisible(false);
                        mGoalScoreText.setAlpha(1);

                    }
                },
                new MoveModifier(2f, goalTop.getX(), goalTop.getY() - 50, goalTop.getX(), goalTop.getY(), EaseStrongOut.getInstance()),
                new AlphaModifier(2f, 1f, 0f)));

    }

    /**
     * Sets a 90 s round, then slides Ready in over 1 s, holds it 0.5 s and slides it out over 1 s
     * before Go appears, about 2.5 s in all.
     */
    private void showReady(){

        // Sets a 90 s round. countdown and temstarttime match, so a menu pause before Go keeps 90.
        GameData.getInstance().starttime = 90;
        GameData.getInstance().temstarttime = 90;
        GameData.getInstance().countdown = 90;

        mReadySprite.clearEntityModifiers();

        mReadySprite.registerEntityModifier(
                new SequenceEntityModifier(
                        new MoveXModifier(1f, -mReadySprite.getWidth()*0.5f, 300, EaseStrongOut.getInstance()),
                        new DelayModifier(0.5f),
                        new MoveXModifier(1f, 300, ResourcesManager.CAMERA_WIDTH+mReadySprite.getWidth()*0.5f,
                                new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity){

                                        showGo();

                                    }
                                }
                                ,EaseStrongIn.getInstance())

                )
        );

    }

    /**
     * Go pops from 0.6 to full scale over 0.8 s. Only when that ends do the clock start, the
     * blocker park, and the first ball enter from the left at y 400 with impulse 118. Shooting is
     * enabled next, then the hand hint appears.
     */
    private void showGo(){

        mGoSprite.setPosition(300,600);

        mGoSprite.clearEntityModifiers();

        mGoSprite.registerEntityModifier(
                new ScaleModifier(0.8f, 0.6f, 1f,
                        new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {

                                mGoSprite.setPosition(-1000,600);
                                GameData.getInstance().mCountTime = System.currentTimeMillis();

                                goalTopRectangleBody.setTransform(1000/ PIXEL_TO_METER_RATIO_DEFAULT, 1000/ PIXEL_TO_METER_RATIO_DEFAULT, 0);

                                mBallBody.setTransform(0, 400 / PIXEL_TO_METER_RATIO_DEFAULT, 0);
                                mBallBody.setType(BodyDef.BodyType.DynamicBody);
                                mBallBody.setLinearDamping(1.5f);
                                mBallBody.setAngularDamping(1.2f);
                                mBallBody.applyLinearImpulse(118, 0, mBallBody.getWorldCenter().x, mBallBody.getWorldCenter().y);
                                mBallBody.applyAngularImpulse(20f);

                                // Set after mCountTime, so the first countdown read measures from
                                // the moment Go finished.
                                GameScene.this.isgamestarting = true;

                                showHand();

                            }
                        },EaseElasticOut.getInstance())
        );

    }

    /**
     * Positions are captured when the loop is built, so from (310, 360) the hand moves to (310,
     * 720) in 1 s, waits 0.3 s, and its last 0.1 s move starts at the captured point, snapping it
     * back before the next pass.
     */
    private void showHand(){

        mHandSprite.setVisible(true);

        mHandSprite.registerEntityModifier(
                new LoopEntityModifier(
                        null,
                        -1,
                        null,
                        new SequenceEntityModifier(
                                new MoveModifier(1.0f, mHandSprite.getX(), mHandSprite.getY(),
                                        mHandSprite.getX(), mHandSprite.getY()+360, EaseSineInOut.getInstance()),
                                new DelayModifier(0.3f),
                                new MoveModifier(0.1f, mHandSprite.getX(), mHandSprite.getY(), mHandSprite.getX(), mHandSprite.getY())
                        )
                )
        );

    }

}
