/*
 * Holds per-view settings keyed by a view id: the view platform transform, front and back clip
 * distances, field of view, a key-navigation flag and optional avatar properties. Everything but
 * the id can be changed after construction through setters, and getViewPlatformTransform returns
 * the stored Transform3D itself, so changes made to it show up here.
 */
package bt.gui3d.engine.properties;

import bt.gui3d.engine.helper.TransformHelper;

import javax.media.j3d.Transform3D;

public class ViewProperties {
	private int viewId;
	private Transform3D viewPlatformTransform;
	private double frontClipDistance;
	private double backClipDistance;
	/**
	 * π/4 radians, i.e. 45 degrees, unless changed with setFieldOfView; neither constructor sets
	 * it.
	 */
	private double fieldOfView = Math.PI / 4.0;
	private boolean enableKeyNavigation = false;
	private AvatarProperties avatarProperties = null;

	public ViewProperties(int viewId) {
		// Defaults: clip planes at 0.1 and 100.0 and a platform shifted 20 units along positive z
		// by the float translation overload.
		this(viewId, 0.1, 100.0, TransformHelper.translation(0.0f, 0.0f, 20.0f));
	}
	
	public ViewProperties(int viewId, double frontClipDistance, double backClipDistance, Transform3D viewPlatformTransform) {
		this.viewId = viewId;
		this.viewPlatformTransform = viewPlatformTransform;
		this.frontClipDistance = frontClipDistance;
		this.backClipDistance = backClipDistance;
	}

	public int getViewId() {
		return viewId;
	}

	public Transform3D getViewPlatformTransform() {
		return viewPlatformTransform;
	}

	public void setViewPlatformTransform(Transform3D viewPlatformTransform) {
		this.viewPlatformTransform = viewPlatformTransform;
	}

	public double getFrontClipDistance() {
		return frontClipDistance;
	}

	public void setFrontClipDistance(double frontClipDistance) {
		this.frontClipDistance = frontClipDistance;
	}

	public double getBackClipDistance() {
		return backClipDistance;
	}

	public void setBackClipDistance(double backClipDistance) {
		this.backClipDistance = backClipDistance;
	}

	public double getFieldOfView() {
		return fieldOfView;
	}

	public void setFieldOfView(double fieldOfView) {
		this.fieldOfView = fieldOfView;
	}

	public boolean enableKeyNavigation() {
		return enableKeyNavigation;
	}

	public void setEnableKeyNavigation(boolean enableKeyNavigation) {
		this.enableKeyNavigation = enableKeyNavigation;
	}

	public AvatarProperties getAvatarProperties() {
		return avatarProperties;
	}

	public void setAvatarProperties(AvatarProperties avatarProperties) {
		this.avatarProperties = avatarProperties;
	}
}
