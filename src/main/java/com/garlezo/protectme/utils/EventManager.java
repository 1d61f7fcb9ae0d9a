package com.garlezo.protectme.utils;

/**
 * Empty classes that carry no data, so only their type tells one from another.
 */
public class EventManager {

    public static class CorrectPin{

    }

    public static class CorrectPinDelete{

    }

    public static class NewNote{

    }

}
