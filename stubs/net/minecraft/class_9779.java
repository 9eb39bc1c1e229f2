package net.minecraft;

/** Stand-in for the game's render tick counter; only passed along. */
public class class_9779 {
}
