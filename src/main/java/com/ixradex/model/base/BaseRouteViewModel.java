/*
 * Holds a route's start and end, both created at construction, either separately or packed into
 * one Route value.
 */
package com.ixradex.model.base;

public class BaseRouteViewModel {
	private GeoLocationViewModel from = new GeoLocationViewModel();
	private GeoLocationViewModel to = new GeoLocationViewModel();

	public GeoLocationViewModel getFrom() { return from; }
	public void setFrom(GeoLocationViewModel from) { this.from = from; }
	public GeoLocationViewModel getTo() { return to; }
	public void setTo(GeoLocationViewModel to) { this.to = to; }

	/** Both ends as one value, as the route control shows and edits them. */
	public Route getRoute() {
		// The Route shares this model's objects rather than copies, so editing route.fromAddress's
		// fields changes from at once, while reassigning route.fromAddress has no effect until
		// setRoute is called.
		Route route = new Route();
		route.fromAddress = from;
		route.toAddress = to;
		return route;
	}

	/**
	 * A null route throws NullPointerException; a Route with null ends sets from or to to null,
	 * replacing the ends created at construction.
	 */
	public void setRoute(Route route) {
		from = route.fromAddress;
		to = route.toAddress;
	}

	public static class Route {
		public GeoLocationViewModel fromAddress;
		public GeoLocationViewModel toAddress;
	}
}
