// Stand-in for Bukkit's Event: the base of what the event bus carries.
package org.bukkit.event;

public abstract class Event {
}
