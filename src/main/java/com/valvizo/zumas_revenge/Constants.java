package com.valvizo.zumas_revenge;

/** Constants shared by the activities; Main and SoundFXPlayer implement it and read none yet. */
public interface Constants
{
}
