package com.renvorio.utility.thread;

import com.google.common.io.Files;
import com.renvorio.lib.newProg.PlayerProgress;
import com.renvorio.lib.newProg.ProgressHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Writes the queued progress sheets on a thread of its own, so saving never holds up the server.
 */
public class ProgressIOThread extends Thread {

    /**
     * Holds the sheet objects themselves. What gets stored is their content at write time, not at
     * queue time.
     */
    private static final Map<UUID, PlayerProgress> pending = new HashMap<>();
    // Held for every write, so the queue and a direct save never write one file out of order.
    private static final Object writeLock = new Object();
    private static ProgressIOThread thread;

    private ProgressIOThread() {
        super("SPP Progress IO");
        // A daemon thread does not keep the JVM running, so sheets still queued are written only
        // by saveAllPending.
        setDaemon(true);
    }

    public static synchronized void startIOThread() {
        if (thread == null) {
            thread = new ProgressIOThread();
            thread.start();
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                synchronized (pending) {
                    // Looped because wait may return without a notify. The lock is released before
                    // writing, so saveProgress never waits for the disk.
                    while (pending.isEmpty()) {
                        pending.wait();
                    }
                }
                saveAllPending();
            }
        } catch (InterruptedException e) {
            // The game is shutting down
        }
    }

    /**
     * Queues the sheet; the newest one queued for a player is the one written.
     */
    public static void saveProgress(UUID uuid, PlayerProgress progress) {
        synchronized (pending) {
            pending.put(uuid, progress);
            // Only this thread ever waits on pending, so one notify is enough.
            pending.notify();
        }
    }

    public static void saveNow(UUID uuid, PlayerProgress progress) {
        synchronized (writeLock) {
            synchronized (pending) {
                // Drops an older queued sheet, so the queue cannot overwrite this save afterwards.
                pending.remove(uuid);
            }
            write(uuid, progress);
        }
    }

    public static void saveAllPending() {
        synchronized (writeLock) {
            Map<UUID, PlayerProgress> queued;
            synchronized (pending) {
                // Copied and cleared under the lock, so saveProgress calls made while these are
                // written go to the next round.
                queued = new HashMap<>(pending);
                pending.clear();
            }
            queued.forEach(ProgressIOThread::write);
        }
    }

    /**
     * Keeps the previous file as the backup that loading falls back to, then writes the sheet.
     */
    private static void write(UUID uuid, PlayerProgress progress) {
        File file = ProgressHandler.getPlayerFile(uuid);
        NBTTagCompound compound = new NBTTagCompound();
        progress.store(compound);
        try {
            // Copying first makes the backup the sheet as it was before this write. If either step
            // fails, the error is printed and the sheet is not queued again.
            Files.copy(file, ProgressHandler.getPlayerBackupFile(uuid));
            CompressedStreamTools.func_74795_b(compound, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
