/*
 * Gson fills these public fields by name from the play-history JSON. When a field is absent,
 * success stays false and sections stays null.
 */
package com.elnono.secretdj.api.model.playhistory;

import com.elnono.secretdj.api.model.common.SectionsItem;

import java.util.List;

/**
 * The secret DJ service's answer for a venue's play history: whether it succeeded, the server's
 * message when it did not, and the sections ("Recently Played", "Venue") with their items.
 */
public class PlayHistoryResponse {

    public boolean success;
    public String message;
    public List<SectionsItem> sections;
}
