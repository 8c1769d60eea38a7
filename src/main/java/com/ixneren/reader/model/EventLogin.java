package com.ixneren.reader.model;

import java.io.Serializable;

public class EventLogin implements Serializable {
}
