// Stand-in for Android Auto's Metadata: the place a row stands for.
package androidx.car.app.model;

import unnamed.MetadataBuilder;

public final class Metadata {
	private final Place place;

	public Metadata(MetadataBuilder builder) {
		this.place = builder.place;
	}

	public Place getPlace() {
		return place;
	}
}
