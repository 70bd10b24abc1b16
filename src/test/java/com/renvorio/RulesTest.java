/*
 * Unit tests of the mod's rules, run in one JVM with a world folder, a server and the player Steve
 * shared by every test. The class setup installs ClientProxy as the mod's proxy and runs its init.
 * The scheduling and packet tests rely on this: they post ticks on the Forge event bus and expect
 * the proxy's schedulers and handlers to react. After each test, the attribute maximum goes back
 * to 50 because several tests lower that static value.
 */
package com.renvorio;

import com.renvorio.client.ClientProxy;
import com.renvorio.client.key.SPPKeyHandler;
import com.renvorio.lib.newProg.PlayerProgress;
import com.renvorio.lib.newProg.ProgressHandler;
import com.renvorio.server.message.PacketHandler;
import com.renvorio.server.message.packets.PktSyncProgress;
import com.renvorio.utility.SaveHelper;
import com.renvorio.utility.command.FakeCommandXP;
import com.renvorio.utility.command.ResetSPPCommand;
import com.renvorio.utility.config.ConfigurationHandler;
import com.renvorio.utility.enumerations.StatisticsID;
import com.renvorio.utility.thread.ProgressIOThread;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules and branches that the jobs rest on, with the mod's client side joined as its proxy does.
 */
public class RulesTest {

    private static final StatisticsID LUCK = StatisticsID.luckLevel;

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static MinecraftServer server;
    private static EntityPlayerMP steve;

    /**
     * Runs once for the class. The server, Steve and the packet registration are reused by every
     * test.
     */
    @BeforeClass
    public static void joinTheClientSide() throws Exception {
        server = new MinecraftServer(tmp.newFolder("world"));
        steve = new EntityPlayerMP(server.world, "Steve", null);
        server.players.add(steve);
        new Minecraft();
        PacketHandler.registerMessages();
        SimplePP.proxy = new ClientProxy();
        SimplePP.proxy.init(null);
    }

    @After
    public void restoreTheMaximum() {
        // The config field is static and shared, so a lowered maximum would otherwise leak into
        // later tests.
        ConfigurationHandler.progress.maxAttributeLevel = 50;
    }

    private static int luck(PlayerProgress progress) {
        return progress.getStatSheet().get(LUCK.getID());
    }

    /**
     * Builds a new sheet and raises luck from 0 by level.
     */
    private static PlayerProgress sheetWithLuck(int level) {
        PlayerProgress progress = new PlayerProgress();
        progress.updateStat(LUCK, level);
        return progress;
    }

    private static void tick(TickEvent.Type type) {
        // Posts START then END, as a real tick does. Handlers that fire only on END run once per
        // call.
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(type == TickEvent.Type.SERVER ? new TickEvent.ServerTickEvent(phase) : new TickEvent.ClientTickEvent(phase));
        }
    }

    @Test
    public void updateStatClampsAtZeroAndRefusesToPassTheMaximum() {
        PlayerProgress progress = new PlayerProgress();
        // A negative change clamps at 0 and still reports success.
        assertTrue(progress.updateStat(LUCK, -3));
        assertEquals(0, luck(progress));
        ConfigurationHandler.progress.maxAttributeLevel = 2;
        assertTrue(progress.updateStat(LUCK, 2));
        // With the maximum at 2, going from 2 to 3 is refused and returns false.
        assertFalse(progress.updateStat(LUCK, 1));
        assertEquals(2, luck(progress));
        ConfigurationHandler.progress.maxAttributeLevel = 1;
        // With the stat already above the lowered maximum of 1, an increase returns true and
        // leaves luck at 1.
        assertTrue(progress.updateStat(LUCK, 1));
        assertEquals(1, luck(progress));
    }

    @Test
    public void fixConfigChangeLowersEveryStatAboveTheMaximum() {
        PlayerProgress progress = sheetWithLuck(4);
        progress.updateStat(StatisticsID.bowLevel, 1);
        ConfigurationHandler.progress.maxAttributeLevel = 2;
        // Luck at 4 is lowered to the maximum of 2. Bow at 1 is already within it and stays.
        progress.fixConfigChange();
        assertEquals(2, luck(progress));
        assertEquals(1, (int) progress.getStatSheet().get(StatisticsID.bowLevel.getID()));
    }

    @Test
    public void syncProgressKeepsEachStatThroughItsBytes() {
        PlayerProgress progress = new PlayerProgress();
        for (StatisticsID stat : StatisticsID.values()) {
            // Gives each stat its id plus one, so two stats swapped or one lost in the bytes would
            // change the sheet.
            progress.updateStat(stat, stat.getID() + 1);
        }
        PktSyncProgress sent = new PktSyncProgress(PktSyncProgress.STATE_ADD);
        sent.load(progress);
        ByteBuf buf = Unpooled.buffer();
        sent.toBytes(buf);
        PktSyncProgress received = new PktSyncProgress();
        received.fromBytes(buf);
        assertEquals(progress.getStatSheet(), received.statSheet);
    }

    @Test
    public void keyHandlerCallsDownRepeatAndUp() {
        List<String> calls = new ArrayList<>();
        KeyBinding repeating = new KeyBinding("repeating", 200, "test");
        KeyBinding single = new KeyBinding("single", 201, "test");
        SPPKeyHandler handler = new SPPKeyHandler(new SPPKeyHandler.Builder().addBinding(repeating, true).addBinding(single, false)) {
            @Override
            public void keyDown(KeyBinding kb, boolean isRepeat) {
                calls.add((kb == repeating ? "repeating" : "single") + (isRepeat ? " repeat" : " down"));
            }

            @Override
            public void keyUp(KeyBinding kb) {
                calls.add((kb == repeating ? "repeating" : "single") + " up");
            }
        };
        // Sets keycodes 200 and 201 down. The first keyTick sees both newly down, in the order
        // they were added to the Builder. The second sees them still down, and only the repeating
        // one reports a repeat.
        KeyBinding.func_74510_a(200, true);
        KeyBinding.func_74510_a(201, true);
        handler.keyTick();
        handler.keyTick();
        KeyBinding.func_74510_a(200, false);
        KeyBinding.func_74510_a(201, false);
        // The first tick after release reports both as up. The last tick finds nothing down and
        // adds no calls.
        handler.keyTick();
        handler.keyTick();
        assertEquals(Arrays.asList("repeating down", "single down", "repeating repeat", "repeating up", "single up"), calls);
    }

    @Test
    public void scheduledTasksRunAfterTheirDelayOnTheirSidesTicks() {
        List<String> ran = new ArrayList<>();
        // A delay of 2 counts down over two server ticks and runs on the third. The client task
        // waits for a client tick and is not run by server ticks.
        SimplePP.proxy.scheduleDelayed(() -> ran.add("server"), 2);
        SimplePP.proxy.scheduleClientside(() -> ran.add("client"));
        tick(TickEvent.Type.SERVER);
        tick(TickEvent.Type.SERVER);
        assertEquals(Collections.emptyList(), ran);
        tick(TickEvent.Type.SERVER);
        assertEquals(Collections.singletonList("server"), ran);
        tick(TickEvent.Type.CLIENT);
        assertEquals(Arrays.asList("server", "client"), ran);
    }

    @Test
    public void fakePlayersGetAThrowawaySheetThatIsNeverSaved() {
        FakePlayer fake = new FakePlayer(server.world, "Fake");
        // Fake players get a sheet that is not kept, so the raised luck is gone on the next
        // lookup.
        ProgressHandler.getProgress(fake).updateStat(LUCK, 1);
        assertEquals(0, luck(ProgressHandler.getProgress(fake)));
        // updateStat still reports success for a fake player. Loading and saving leave no map
        // entry and no file.
        assertTrue(ProgressHandler.updateStat(LUCK, fake, 1));
        ProgressHandler.loadPlayerProgress(fake);
        assertFalse(ProgressHandler.saveNow(fake));
        assertFalse(ProgressHandler.ServerMap.containsKey(fake.func_110124_au()));
        assertFalse(new File(tmp.getRoot(), "world/playerdata/" + fake.func_110124_au() + ".SSP").exists());
    }

    @Test
    public void anyPlayerMayUseFxpOnlyOpsMayResetAndTabCompletesTheFirstArgument() {
        ResetSPPCommand reset = new ResetSPPCommand();
        // fxp needs permission level 0, so Steve may use it. Steve fails the reset command's
        // permission check.
        assertTrue(new FakeCommandXP().func_184882_a(server, steve));
        assertFalse(reset.func_184882_a(server, steve));
        // Only the first argument is completed. "st" matches Steve, while a second argument gets
        // no suggestions.
        assertEquals(Collections.singletonList("Steve"), reset.func_184883_a(server, server, new String[] {"st"}, null));
        assertEquals(Collections.emptyList(), reset.func_184883_a(server, server, new String[] {"Steve", "st"}, null));
    }

    @Test
    public void worldIdPrefersTheServerWorldThenTheClientsElseNull() {
        SaveHelper.sworld = null;
        SaveHelper.cworld = null;
        // With neither world set, the id is null.
        assertNull(SaveHelper.getWorldID());
        SaveHelper.init(new WorldClient());
        assertEquals("0_MpServer", SaveHelper.getWorldID());
        SaveHelper.init(server.world);
        // With the server world set, its id is the name's hashCode joined to the name by an
        // underscore.
        assertEquals("world".hashCode() + "_world", SaveHelper.getWorldID());
    }

    @Test
    public void packetHelpersReachTheClientAndWipeClearsItsSheet() {
        PlayerProgress sheet = sheetWithLuck(1);
        PktSyncProgress pkt = new PktSyncProgress(PktSyncProgress.STATE_ADD);
        pkt.load(sheet);
        BlockPos pos = new BlockPos(0, 64, 0);
        // Each send is followed by a client tick, because the client applies the packet during a
        // tick. Client luck reads 1, 2 and 3 after the three deliveries.
        PacketHandler.sendTo(steve, pkt);
        tick(TickEvent.Type.CLIENT);
        assertEquals(1, luck(ProgressHandler.playerProgress));
        sheet.updateStat(LUCK, 1);
        PacketHandler.sendToAllAround(server.world, pos, 16, pkt);
        tick(TickEvent.Type.CLIENT);
        assertEquals(2, luck(ProgressHandler.playerProgress));
        sheet.updateStat(LUCK, 1);
        PacketHandler.sendToAllLoaded(server.world, pos, pkt);
        tick(TickEvent.Type.CLIENT);
        assertEquals(3, luck(ProgressHandler.playerProgress));
        // A WIPE packet returns the client's sheet to 0.
        PacketHandler.sendTo(steve, new PktSyncProgress(PktSyncProgress.STATE_WIPE));
        tick(TickEvent.Type.CLIENT);
        assertEquals(0, luck(ProgressHandler.playerProgress));
    }

    @Test
    public void theIOThreadWritesQueuedSheetsKeepingThePreviousAsBackup() throws Exception {
        UUID uuid = UUID.randomUUID();
        // saveNow writes luck 1 on this thread before the IO thread exists.
        ProgressIOThread.saveNow(uuid, sheetWithLuck(1));
        ProgressIOThread.startIOThread();
        // Queues luck 2. When the thread writes it, write first copies the luck 1 file to the
        // backup.
        ProgressIOThread.saveProgress(uuid, sheetWithLuck(2));
        PlayerProgress saved = new PlayerProgress();
        // Polls every 10 ms for up to 5 s. Read errors while the file is mid-write are ignored and
        // the read is retried.
        for (long end = System.currentTimeMillis() + 5000; luck(saved) != 2 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            try {
                saved.load(CompressedStreamTools.func_74797_a(ProgressHandler.getPlayerFile(uuid)));
            } catch (Exception e) {
                // Still being written
            }
        }
        assertEquals(2, luck(saved));
        saved.load(CompressedStreamTools.func_74797_a(ProgressHandler.getPlayerBackupFile(uuid)));
        assertEquals(1, luck(saved));
    }
}
