package com.cyvenor.json;

import java.io.Serializable;

/** Marker for the entities that are turned to and from JSON. */
public interface JsonInterface extends Serializable {
}
