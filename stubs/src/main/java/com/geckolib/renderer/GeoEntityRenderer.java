// Stand-in for GeckoLib's GeoEntityRenderer (not GeckoLib): one frame of an entity, from its resources to its bones.
package com.geckolib.renderer;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animation.AnimationController;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.BoneSnapshots;
import com.geckolib.renderer.base.RenderPassInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class GeoEntityRenderer<T extends Entity & GeoEntity, R extends LivingEntityRenderState> extends EntityRenderer<T, R> {
	private static final Map<String, JsonElement> RESOURCES = new HashMap<>();
	private final GeoModel<T> model;

	protected GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public abstract R createRenderState(T animatable, Void relatedObject);

	public void addRenderData(T animatable, Void relatedObject, R renderState, float partialTick) {
	}

	public void adjustModelBonesForRender(RenderPassInfo<R> renderPassInfo, BoneSnapshots snapshots) {
	}

	/**
	 * Renders one entity: builds its render state, adds the render data, runs the controllers
	 * against the animations file, then adjusts the model file's bones and hands them back.
	 */
	@SuppressWarnings("unchecked")
	public BoneSnapshots render(T entity, float partialTick) {
		R state = createRenderState(entity, null);
		if (entity instanceof LivingEntity living) {
			state.xRot = living.getXRot();
			state.yRot = ((living.yHeadRot - living.getYRot()) % 360f + 540f) % 360f - 180f;
		}
		addRenderData(entity, null, state, partialTick);

		Identifier animations = model.getAnimationResource(entity);
		var known = read("assets/" + animations.namespace() + "/geckolib/animations/" + animations.path() + ".json")
				.getAsJsonObject().getAsJsonObject("animations").keySet();
		for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getControllers())
			((AnimationController<T>) controller).process(entity, known);

		Identifier texture = model.getTextureResource(state);
		// Unlike GeckoLib, which draws with the texture, this stub only checks that the image
		// exists. The null that load returns for a .png is not stored by computeIfAbsent, so the
		// image is opened again on every read.
		read("assets/" + texture.namespace() + "/" + texture.path());
		Identifier geometry = model.getModelResource(state);
		List<String> names = new ArrayList<>();
		for (JsonElement bone : read("assets/" + geometry.namespace() + "/geckolib/models/" + geometry.path() + ".geo.json")
				.getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones"))
			names.add(((JsonObject) bone).get("name").getAsString());
		BoneSnapshots bones = new BoneSnapshots(names);
		adjustModelBonesForRender(new RenderPassInfo<>(state), bones);
		return bones;
	}

	/** A resource from the class path, parsed once as JSON unless it is an image; missing ones fail. */
	private static JsonElement read(String path) {
		return RESOURCES.computeIfAbsent(path, GeoEntityRenderer::load);
	}

	private static JsonElement load(String path) {
		try (InputStream in = GeoEntityRenderer.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("Missing resource " + path);
			return path.endsWith(".png") ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
