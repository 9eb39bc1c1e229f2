package net.minecraft;

/** Stand-in for the game's text renderer; only passed along. */
public class class_327 {
}
