package com.seltalin.tudao.event;

/**
 * Carries no data; subscribers react to the event type alone.
 */
public class UpdateMineEvent {

}
