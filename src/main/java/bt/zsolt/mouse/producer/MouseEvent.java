package bt.zsolt.mouse.producer;

import java.io.Serializable;

public class MouseEvent implements Serializable {

	private static final long serialVersionUID = -273303348962767804L;
	
	protected long millis;
	protected int deltaX;
	protected int deltaY;
	
	public MouseEvent(long millis, int deltaX, int deltaY) {
		super();
		this.millis = millis;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}
	public long getMillis() {
		return millis;
	}

	public int getDeltaX() {
		return deltaX;
	}

	public int getDeltaY() {
		return deltaY;
	}

	public double getDeltaXY() {
		return Math.sqrt(deltaX * deltaX + deltaY * deltaY);
	}
	
	@Override
	public String toString() {
		return millis + ": [" + deltaX + ", " + deltaY + "]";
	}
	
}
