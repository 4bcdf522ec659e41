package com.torrazo.unipaas.management.tasks;

/**
 * A timer that ticks every interval (in milliseconds) once started, until stopped.
 */
public abstract class TimerObject {
}
