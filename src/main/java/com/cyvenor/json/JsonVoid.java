package com.cyvenor.json;

/** The result type of a request whose response carries no data. */
public class JsonVoid implements JsonInterface {
}
