/*
 * Holds the scene-graph node used as an avatar's geometry, set at construction and replaceable
 * later through the setter.
 */
package bt.gui3d.engine.properties;

import javax.media.j3d.Node;

public class AvatarProperties {
	public Node geometryNode;

	public AvatarProperties(Node geometryNode) {
		this.geometryNode = geometryNode;
	}

	public Node getGeometryNode() {
		return geometryNode;
	}

	public void setGeometryNode(Node geometryNode) {
		this.geometryNode = geometryNode;
	}
}
