package org.bukkit.craftbukkit.v1_13_R1;

import java.io.File;
import java.io.PrintStream;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;

/** A server of a version the plug-in does not know. */
public class NewerServer extends StandInServer {

    public NewerServer(File folder, PrintStream out) {
        super(folder, out);
    }
}
