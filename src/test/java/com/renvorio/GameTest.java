/*
 * End-to-end tests that start the game through Launch.main as a client or a dedicated server on a
 * save folder. Each test feeds typed lines such as commands, key presses, clicks and render
 * requests on standard input and reads what is printed. Some tests also read the player's saved
 * sheet from disk. Each test gets a fresh temporary folder, so files and configs written by one
 * play call are seen only by later calls in that same test.
 */
package com.renvorio;

import com.renvorio.lib.newProg.PlayerProgress;
import com.renvorio.utility.enumerations.StatisticsID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.CompressedStreamTools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The jobs, played through the start class of the stand-in game as a player or server owner would.
 */
public class GameTest {

    /**
     * The menu click that buys one Resistance level. It hits the row whose cost text is drawn at y
     * 35.
     */
    private static final String BUY_RESISTANCE = "click 140 35";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Client worlds live under saves/world in the temp root. Server runs in other tests use a
     * world folder at the root.
     */
    private File clientWorld() {
        return new File(tmp.getRoot(), "saves/world");
    }

    /**
     * Joins the lines with newlines as the game's input and captures everything printed. The
     * finally block restores the real System.in and System.out even if the game throws. The
     * returned text is the whole captured output.
     */
    static String play(String side, File save, String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true));
        try {
            Launch.main(new String[] {side, save.getPath()});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString();
    }

    /**
     * Loads the class through Launch.gameLoader, so the value read is that class's static field as
     * set by the run that loader started.
     */
    private static Object gameStatic(String className, String field) throws Exception {
        return Class.forName(className, true, Launch.gameLoader).getField(field).get(null);
    }

    private static File sheetFile(File save, String suffix) {
        // The file name is the name-based UUID built from "OfflinePlayer:Steve" followed by the
        // suffix, such as .SSP or .SSPBackup.
        return new File(save, "playerdata/" + UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)) + suffix);
    }

    /**
     * Reads the .SSP file the game wrote into a fresh sheet and returns one stat from it.
     */
    static int savedStat(File save, StatisticsID stat) throws Exception {
        PlayerProgress progress = new PlayerProgress();
        progress.load(CompressedStreamTools.func_74797_a(sheetFile(save, ".SSP")));
        return progress.getStatSheet().get(stat.getID());
    }

    private static void writeConfig(File dir, String line) throws Exception {
        dir.mkdirs();
        // The file holds one key=value line and replaces any earlier content.
        Files.write(new File(dir, "Simple Player Progression.cfg").toPath(), line.getBytes());
    }

    private static int count(String text, String part) {
        // The limit of -1 keeps trailing empty pieces, so a match at the very end is counted.
        // Example: "xAxA" split on "A" gives ["x","x",""], so the count is 2. Pattern.quote makes
        // part literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void loadsTheModOnAClientAndADedicatedServer() throws Exception {
        String client = play("client", clientWorld(), "quit");
        // The client run must report loading with ClientProxy and list the two commands.
        assertTrue(client.contains("loading ssp with ClientProxy\n"));
        assertTrue(client.contains("server started, commands [fxp, sppreset]"));
        String server = play("server", new File(tmp.getRoot(), "world"), "quit");
        assertTrue(server.contains("loading ssp with ServerProxy\nserver started, commands [fxp, sppreset]"));
        // After the server quits, ProgressHandler's map of player sheets is empty.
        assertTrue(((java.util.Map<?, ?>) gameStatic("com.renvorio.lib.newProg.ProgressHandler", "ServerMap")).isEmpty());
    }

    @Test
    public void loginSendsTheSavedSheetThenFinalizes() throws Exception {
        // The first run gains one level and buys Resistance. The second run, on the same save,
        // sees it only if login sent the saved sheet, and connected shows the final login packet
        // arrived.
        play("client", clientWorld(), "/fxp 1L Steve", "press P", BUY_RESISTANCE);
        String out = play("client", clientWorld(), "render");
        assertTrue(out.contains("text 10,10 #ffffff Resistance: 1"));
        assertEquals(true, gameStatic("com.renvorio.client.ClientProxy", "connected"));
    }

    @Test
    public void loginInSinglePlayerAndOnADedicatedServerLowersStatsAboveTheMaximum() throws Exception {
        // Ten levels pay for three Resistance purchases, giving a saved value of 3.
        play("client", clientWorld(), "/fxp 10L Steve", "press P", BUY_RESISTANCE, BUY_RESISTANCE, BUY_RESISTANCE);
        writeConfig(new File(tmp.getRoot(), "config"), "progress.maxAttributeLevel=2");
        // The client reads config under the temp root and lowers the stat to 2 at login.
        assertTrue(play("client", clientWorld(), "render").contains("text 10,10 #ffffff Resistance: 2"));
        // A server run on saves/world reads config from saves/config, next to the world folder.
        // There the maximum of 1 is saved back to the sheet.
        writeConfig(new File(tmp.getRoot(), "saves/config"), "progress.maxAttributeLevel=1");
        play("server", clientWorld(), "quit");
        assertEquals(1, savedStat(clientWorld(), StatisticsID.damageReductionLevel));
    }

    @Test
    public void pressingPOpensTheMenu() throws Exception {
        String out = play("client", clientWorld(), "press P");
        // The printed line shows the key's label and its default key P.
        assertTrue(out.contains("key Open the progression menu: P"));
        assertTrue(out.contains("screen GuiScreenSPP"));
    }

    @Test
    public void menuShowsEachStatWithItsCost() throws Exception {
        String out = play("client", clientWorld(), "press P", "render", "/fxp 1L Steve", "render");
        assertTrue(out.contains("bind spp:textures/gui/sppmenu.png"));
        // The first render happens with no levels, so the Resistance cost is drawn in the #ff9999
        // colour. After /fxp 1L, the Archery row at y 173 is drawn in #99ff99.
        assertTrue(out.contains("text 155,35 #ff9999 Level up Cost: 1\ntext 252,35 #ffffff Resistance"));
        assertTrue(out.contains("text 155,173 #99ff99 Level up Cost: 1\ntext 252,173 #ffffff Archery"));
    }

    @Test
    public void menuMaxesStatsAndHighlightsAffordableButtons() throws Exception {
        // The maximum is 1. The one level buys Resistance, which maxes it. The click on the y 58
        // row happens with no levels left. A fresh level then makes that row affordable for the
        // final render.
        String out = play("client", clientWorld(), "config progress.maxAttributeLevel 1", "/fxp 1L Steve", "press P",
                BUY_RESISTANCE, "click 140 58", "/fxp 1L Steve", "render");
        assertTrue(out.contains("text 155,35 #ffffff MAXED"));
        // The y 58 row's button is drawn from the 194,20 sprite. The next assert checks that no
        // button uses the 194,0 sprite.
        assertTrue(out.contains("blit 131,51 from 194,20 size 20x20"));
        assertFalse(out.contains("from 194,0 size"));
    }

    @Test
    public void buyingALevelTakesItsCostAndSavesAtOnce() throws Exception {
        // Five levels minus a cost of 1 leaves level 4. The next Resistance cost is 2.
        String out = play("client", clientWorld(), "/fxp 5L Steve", "press P", BUY_RESISTANCE, "render", "status");
        assertTrue(out.contains("text 155,35 #99ff99 Level up Cost: 2"));
        assertTrue(out.contains("level 4 speed"));
        // savedStat reads the file straight after the run, so the purchase must already be on
        // disk.
        assertEquals(1, savedStat(clientWorld(), StatisticsID.damageReductionLevel));
    }

    @Test
    public void hudSkipsHiddenStatsWithoutGaps() throws Exception {
        // With the damage line hidden, Mining moves up to y 20 with no gap. After showHUD is
        // false, the second render prints no HUD at all, so Resistance appears only once.
        String out = play("client", clientWorld(), "config HUD.displayDamagerLevel false", "render", "config showHUD false", "render");
        assertTrue(out.contains("text 10,10 #ffffff Resistance: 0\ntext 10,20 #ffffff Mining: 0"));
        assertEquals(1, count(out, "Resistance: 0"));
        assertFalse(out.contains("Fighting: 0"));
    }

    @Test
    public void resetBringsEveryStatBackToZero() throws Exception {
        String out = play("client", clientWorld(), "/fxp 1L Steve", "press P", BUY_RESISTANCE,
                "/sppreset Steve", "render", "/sppreset", "/sppreset Steve Alex", "/sppreset Alex");
        assertTrue(out.contains("Reset the progress of Steve"));
        assertTrue(out.contains("text 10,10 #ffffff Resistance: 0"));
        assertEquals(2, count(out, "/sppreset <player>"));
        assertTrue(out.contains("commands.generic.player.notFound"));
        assertEquals(0, savedStat(clientWorld(), StatisticsID.damageReductionLevel));
    }

    @Test
    public void fxpAddsAndTakesLevels() throws Exception {
        // On a dedicated server, 5 - 2 leaves level 3. /fxp without a player prints the usage
        // text.
        String out = play("server", new File(tmp.getRoot(), "world"), "/fxp 5L Steve", "/fxp -2L Steve", "status", "/fxp 5L");
        assertTrue(out.contains("level 3 speed"));
        assertTrue(out.contains("/fxp <amount>L <player>"));
    }

    @Test
    public void statsChangeCombatMiningMovementAndDrops() throws Exception {
        // The maximum of 1 lets each of six rows be bought once at cost 1, using all six levels.
        // That is why status later shows level 0.
        String out = play("client", clientWorld(), "config progress.maxAttributeLevel 1", "config progress.luckLevelMaxBonus 99",
                "/fxp 6L Steve", "press P", BUY_RESISTANCE, "click 140 58", "click 140 81", "click 140 104", "click 140 127", "click 140 173",
                "hit 10", "hurt 10", "shoot 10", "dig tile.oreIron", "status", "break tile.oreIron", "break tile.stone");
        assertTrue(out.contains("damage 12.5\n"));
        assertTrue(out.contains("damage 7.5\n"));
        // Hitting and shooting for 10 both print 12.5, while being hurt for 10 prints 7.5.
        assertEquals(2, count(out, "damage 12.5\n"));
        assertTrue(out.contains("speed 3.0\n"));
        assertTrue(out.contains("level 0 speed 0.1250"));
        // The luck bonus gives iron ore a second drop marked Lucky. Stone gets none.
        assertTrue(out.contains("spawned 1xtile.oreIron at 0,64,0\nLucky\nspawned 1xtile.oreIron at 0,64,0\nspawned 1xtile.stone"));
    }

    @Test
    public void aDamagedSheetFallsBackToTheBackup() throws Exception {
        // Three levels buy Resistance twice at costs 1 and 2. The second save copies the first
        // file, with Resistance 1, to the backup.
        play("client", clientWorld(), "/fxp 3L Steve", "press P", BUY_RESISTANCE, BUY_RESISTANCE);
        Files.write(sheetFile(clientWorld(), ".SSP").toPath(), "damaged".getBytes());
        assertTrue(play("client", clientWorld(), "render").contains("Resistance: 1"));
        // After loading from the backup, the run leaves the sheet file holding the same bytes as
        // the backup.
        assertArrayEquals(Files.readAllBytes(sheetFile(clientWorld(), ".SSPBackup").toPath()), Files.readAllBytes(sheetFile(clientWorld(), ".SSP").toPath()));
    }

    @Test
    public void whenBothFilesAreDamagedBothAreKeptAndThePlayerStartsAfresh() throws Exception {
        // With both files damaged, the player starts at 0. Each damaged file is kept unchanged
        // under a .lerror suffix.
        play("client", clientWorld(), "/fxp 3L Steve", "press P", BUY_RESISTANCE, BUY_RESISTANCE);
        Files.write(sheetFile(clientWorld(), ".SSP").toPath(), "damaged".getBytes());
        Files.write(sheetFile(clientWorld(), ".SSPBackup").toPath(), "damaged".getBytes());
        assertTrue(play("client", clientWorld(), "render").contains("Resistance: 0"));
        assertEquals("damaged", new String(Files.readAllBytes(sheetFile(clientWorld(), ".SSP.lerror").toPath())));
        assertEquals("damaged", new String(Files.readAllBytes(sheetFile(clientWorld(), ".SSPBackup.lerror").toPath())));
    }

    @Test
    public void theMenuFollowsTheConfigFileAndItsChanges() throws Exception {
        // The file's modifier makes the first cost 2. Changing baseLevelCost in game to 3 makes it
        // 5, so the menu reads the current config on each render.
        writeConfig(new File(tmp.getRoot(), "config"), "progress.levelCostModifier=1.5");
        String out = play("client", clientWorld(), "press P", "render", "config progress.baseLevelCost 3", "render");
        assertTrue(out.contains("Level up Cost: 2\n"));
        assertTrue(out.contains("Level up Cost: 5\n"));
    }
}
