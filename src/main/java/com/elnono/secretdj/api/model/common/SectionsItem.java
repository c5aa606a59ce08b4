/*
 * A Gson-mapped section; items is null when the JSON has no items array.
 */
package com.elnono.secretdj.api.model.common;

import java.util.List;

/**
 * A titled section of a secret DJ response, holding its items newest first.
 */
public class SectionsItem {

    public String title;
    public List<ItemsItem> items;
}
