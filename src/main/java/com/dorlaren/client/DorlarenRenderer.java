/*
 * Renders Dorlaren through GeckoLib using DorlarenModel, with head tracking that works in two
 * steps. Each frame, addRenderData stores a flag on the render state saying whether he is free to
 * look around. adjustModelBonesForRender then reads that flag and adds the clamped look angles to
 * the animated head bone.
 */
package com.dorlaren.client;

import com.dorlaren.entity.DorlarenEntity;
import com.geckolib.constant.DataTickets;
import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.renderer.GeoEntityRenderer;
import com.geckolib.renderer.base.BoneSnapshots;
import com.geckolib.renderer.base.RenderPassInfo;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * GeckoLib renderer that adds clamped head tracking only while Dorlaren is free to look around.
 */
public class DorlarenRenderer extends GeoEntityRenderer<DorlarenEntity, LivingEntityRenderState> {
	public DorlarenRenderer(EntityRendererProvider.Context context) {
		super(context, new DorlarenModel());
	}

	@Override
	public LivingEntityRenderState createRenderState(DorlarenEntity entity, Void relatedObject) {
		return new LivingEntityRenderState();
	}

	@Override
	public void adjustModelBonesForRender(RenderPassInfo<LivingEntityRenderState> renderPassInfo, BoneSnapshots bones) {
		// A render state without the flag falls back to false, so the head keeps its pure
		// animation pose.
		if (!renderPassInfo.getOrDefaultGeckolibData(TRACK_HEAD, false))
			return;

		LivingEntityRenderState state = renderPassInfo.renderState();

		bones.ifPresent("head", head -> {
			// Pitch is clamped to -25..30 degrees and yaw to -50..50 degrees, then added in
			// radians on top of the animated rotation; for example, xRot 40 becomes 30 degrees,
			// about 0.52 rad.
			head.setRotX(head.getRotX() + (float) Math.toRadians(Math.clamp(state.xRot, -25f, 30f)));
			head.setRotY(head.getRotY() + (float) Math.toRadians(Math.clamp(state.yRot, -50f, 50f)));
		});
	}

	private static final DataTicket<Boolean> TRACK_HEAD = DataTickets.create(
			"dorlaren_track_head",
			Boolean.class
	);

	@Override
	public void addRenderData(DorlarenEntity entity, Void related, LivingEntityRenderState state, float partialTick) {
		// The head stays locked to the animation while grabbing, impaling, down, rising or
		// leaving.
		state.addGeckolibData(
				TRACK_HEAD,
				!(entity.isBusy() || entity.isLeaving())
		);
	}

	/** Dorlaren never shows a nameplate. */
	@Override
	public boolean shouldShowName(DorlarenEntity entity, double distSqr) {
		return false;
	}
}
