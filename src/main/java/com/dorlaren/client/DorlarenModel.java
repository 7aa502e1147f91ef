/*
 * Supplies GeckoLib with fixed model, texture and animation identifiers for Dorlaren, so every
 * render state and entity resolves to the same three resources regardless of pose or state.
 */
package com.dorlaren.client;

import com.dorlaren.Dorlaren;
import com.dorlaren.entity.DorlarenEntity;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.resources.Identifier;

/**
 * GeckoLib model resources for Dorlaren.
 */
public class DorlarenModel extends GeoModel<DorlarenEntity> {
	private static final Identifier MODEL = Dorlaren.id("dorlaren");
	private static final Identifier TEXTURE = Dorlaren.id("textures/entity/dorlaren.png");
	private static final Identifier ANIMATIONS = Dorlaren.id("dorlaren");

	@Override
	public Identifier getModelResource(GeoRenderState renderState) {
		return MODEL;
	}

	@Override
	public Identifier getTextureResource(GeoRenderState renderState) {
		return TEXTURE;
	}

	@Override
	public Identifier getAnimationResource(DorlarenEntity animatable) {
		return ANIMATIONS;
	}
}
