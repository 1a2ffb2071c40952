/*
 * Hands out reusable cBullet objects through AndEngine's GenericPool. A new item gets a sprite at
 * the origin with a deep copy of the texture region, and it starts with damage 0. The cBullet
 * constructor attaches that sprite to the scene. On recycle, the sprite's modifiers and handlers
 * are cleared, and the sprite is then hidden, detached and reset.
 */
package com.lorraTec.zombie.invasion.Characters;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BulletPool extends GenericPool<cBullet> {

	private ITextureRegion mTextureRegion;
    private Engine AndEngine;
    private Scene myScene;
    @Override
    protected cBullet onAllocatePoolItem() {
        return new cBullet(new Sprite(0f, 0f, this.mTextureRegion.deepCopy(), this.AndEngine.getVertexBufferObjectManager()), myScene, 0);
        
    }

    @Override
    protected void onHandleRecycleItem(cBullet item) {

    	// Clearing modifiers and handlers before the reset keeps an earlier flight from moving or
    	// flagging the sprite after it is handed out again.
    	item.getSprite().clearEntityModifiers();
    	item.getSprite().clearUpdateHandlers();
    	item.getSprite().setVisible(false);
    	myScene.detachChild(item.getSprite());
    	item.getSprite().reset();
        
    }

    public BulletPool(final ITextureRegion pTextureRegion, Engine pEngine, Scene pScene) {

        if (pTextureRegion == null)
            throw new IllegalArgumentException("The texture region must not be NULL");

        this.mTextureRegion = pTextureRegion;
        this.AndEngine = pEngine;
        this.myScene = pScene;
    }
}
