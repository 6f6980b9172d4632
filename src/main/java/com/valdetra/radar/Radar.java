/*
 * Holds the mutable settings of one radar zone: its id, a max and an intensity value, a start and
 * end color, a self-color flag and an enabled flag, each read or replaced through plain getters
 * and setters. The nested ID constants number sixteen zones, four per side.
 */
package com.valdetra.radar;

public class Radar {
	int id;
	int max;
	int intensity;
	int startColor;
	int endColor;
	boolean isSelfColor;
	boolean enable;

	public Radar(int id, int max, int intensity, int startColor, int endColor,
			boolean isSelfColor, boolean enable) {
		this.isSelfColor = false;

		this.id = id;
		this.max = max;
		this.intensity = intensity;
		this.startColor = startColor;
		this.endColor = endColor;
		this.isSelfColor = isSelfColor;
		this.enable = enable;
	}

	public Radar(int id, int max, int intensity, boolean enable) {
		// The short form fills both colors with -1 (every ARGB channel 0xff, opaque white) and
		// leaves self-color off.
		this(id, max, intensity, -1, -1, false, enable);
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isEnable() {
		return this.enable;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getMax() {
		return this.max;
	}

	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}

	public int getIntensity() {
		return this.intensity;
	}

	/**
	 * Both colors are replaced in one call, so a start color cannot be changed without also
	 * passing an end color.
	 */
	public void setColor(int startColor, int endColor) {
		this.startColor = startColor;
		this.endColor = endColor;
	}

	public int getStartColor() {
		return this.startColor;
	}

	public int getEndColor() {
		return this.endColor;
	}

	public void setSelfColor(boolean isSelfColor) {
		this.isSelfColor = isSelfColor;
	}

	public boolean isSelfColor() {
		return this.isSelfColor;
	}

	/**
	 * Numbering runs front 0-3, rear 4-7, left 8-11 and right 12-15, with four positions per side.
	 * The shown code never checks an id against this range.
	 */
	public static class ID {
		public static final int FRONT_L = 0;
		public static final int FRONT_ML = 1;
		public static final int FRONT_MR = 2;
		public static final int FRONT_R = 3;
		public static final int REAR_L = 4;
		public static final int REAR_ML = 5;
		public static final int REAR_MR = 6;
		public static final int REAR_R = 7;
		public static final int LEFT_F = 8;
		public static final int LEFT_MF = 9;
		public static final int LEFT_MR = 10;
		public static final int LEFT_R = 11;
		public static final int RIGHT_F = 12;
		public static final int RIGHT_MF = 13;
		public static final int RIGHT_MR = 14;
		public static final int RIGHT_R = 15;
	}
}
