// Stand-in for the host (Minecraft 1.7.10), not the real one: only what the mod calls.
package net.minecraft.command;

/** The server shows it to the sender as "Usage: ...". */
public class WrongUsageException extends RuntimeException {

    public WrongUsageException(String usage) {
        super(usage);
    }
}
