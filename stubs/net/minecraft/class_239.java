package net.minecraft;

/** Stand-in for the game: what the crosshair points at. */
public class class_239 {
}
