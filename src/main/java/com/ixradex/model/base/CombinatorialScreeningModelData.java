/*
 * Holds a static nested CarTypeItem that pairs a car type name with an int image resource.
 */
package com.ixradex.model.base;

public class CombinatorialScreeningModelData {
	public static class CarTypeItem {
		private String carType;
		/**
		 * Defaults to 0 until set.
		 */
		private int carImgResource;

		public String getCarType() { return carType; }
		public void setCarType(String carType) { this.carType = carType; }
		public int getCarImgResource() { return carImgResource; }
		public void setCarImgResource(int carImgResource) { this.carImgResource = carImgResource; }
	}
}
