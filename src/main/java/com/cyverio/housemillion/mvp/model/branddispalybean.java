/*
 * An empty model type that adds nothing to what BaseModel holds.
 */
package com.cyverio.housemillion.mvp.model;

public class branddispalybean extends BaseModel {
}
