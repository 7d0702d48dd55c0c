package com.cyverio.housemillion.drawer;

import java.io.Serializable;

/**
 * One value of a filter in the side drawer (FilterModel's lists).
 */
public class Vals implements Serializable {
}
