// Stand-in of Minecraft + Forge, see README: the start, the mod loader and the game loop.
package net.minecraft.launchwrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;

/**
 * Arguments: client|server and the world's save folder. Each game runs in a class loader of its
 * own, as Forge's mods do, so one process can start several; reads one action a line.
 */
public class Launch {
    /** The class loader of the last game started. */
    public static ClassLoader gameLoader;
    public static Side side;
    public static MinecraftServer server;
    private static final Properties lang = new Properties();
    private static String modid;
    private static Object mod;
    private static EntityPlayerMP player;
    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws Exception {
        URL classes = Launch.class.getProtectionDomain().getCodeSource().getLocation();
        gameLoader = new URLClassLoader(new URL[] {classes}, Launch.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        gameLoader.loadClass(Launch.class.getName()).getMethod("play", String[].class, BufferedReader.class)
                .invoke(null, args, new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void play(String[] args, BufferedReader input) throws Exception {
        side = args[0].equals("client") ? Side.CLIENT : Side.SERVER;
        File save = new File(args[1]).getAbsoluteFile();
        save.mkdirs();
        // A client keeps its worlds in <game>/saves/, a dedicated server in its own folder.
        ConfigManager.dir = new File(side == Side.CLIENT ? save.getParentFile().getParentFile() : save.getParentFile(), "config");
        Minecraft client = side == Side.CLIENT ? new Minecraft() : null;
        server = new MinecraftServer(save);
        loadMod();
        fire(new FMLPreInitializationEvent());
        fire(new FMLInitializationEvent());
        fire(new FMLPostInitializationEvent());
        fire(new FMLServerStartingEvent(server));
        System.out.println("server started, commands " + server.commands.keySet());

        player = new EntityPlayerMP(server.world, "Steve", new NetHandlerPlayServer(new NetworkManager()));
        player.permissionLevel = client != null ? 4 : 0;
        server.players.add(player);
        if (client != null) {
            client.field_71441_e = new WorldClient();
            client.field_71439_g = new EntityPlayerSP(client.field_71441_e, "Steve");
        }
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedInEvent(player));
        tick();
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            perform(line.trim(), client);
            tick();
        }
        fire(new FMLServerStoppingEvent());
        fire(new FMLServerStoppedEvent());
    }

    /** Finds the @Mod, @Mod.EventBusSubscriber and @Config classes in the class folder, as Forge does. */
    private static void loadMod() throws Exception {
        Path root = Paths.get(Launch.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(file -> file.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, Launch.class.getClassLoader());
            if (type.isAnnotationPresent(Mod.class)) {
                modid = type.getAnnotation(Mod.class).modid();
                mod = type.newInstance();
                for (Field field : type.getFields()) {
                    SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                    if (field.isAnnotationPresent(Mod.Instance.class)) {
                        field.set(null, mod);
                    } else if (proxy != null) {
                        field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
                        System.out.println("loading " + modid + " with " + field.get(null).getClass().getSimpleName());
                    }
                }
            }
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                MinecraftForge.EVENT_BUS.register(type);
            }
            if (type.isAnnotationPresent(Config.class)) {
                ConfigManager.register(type);
                ConfigManager.sync(type.getAnnotation(Config.class).modid(), Config.Type.INSTANCE);
            }
        }
        try (InputStream in = Launch.class.getResourceAsStream("/assets/" + modid + "/lang/en_us.lang")) {
            lang.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static void fire(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    public static String translate(String key, Object... args) {
        String text = lang.getProperty(key);
        return text == null ? key : String.format(text, args);
    }

    /** One game tick: the server's, with its player's inside, then the client's. */
    private static void tick() {
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        Minecraft client = Minecraft.func_71410_x();
        if (client != null) {
            // The game sends experience to the client in a packet; here the level is copied on
            // each tick.
            client.field_71439_g.field_71068_ca = player.field_71068_ca;
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    private static void perform(String line, Minecraft client) throws Exception {
        String[] words = line.split(" ");
        WorldServer world = server.world;
        if (line.startsWith("/")) {
            server.execute(client != null ? player : server, line);
        } else if (client == null && Arrays.asList("press", "click", "render").contains(words[0])) {
            System.out.println("a dedicated server has no client");
        } else if (words[0].equals("press")) {
            int key = Keyboard.getKeyIndex(words[1]);
            KeyBinding.func_74510_a(key, true);
            post(new InputEvent.KeyInputEvent());
            KeyBinding.func_74510_a(key, false);
            post(new InputEvent.KeyInputEvent());
        } else if (words[0].equals("click")) {
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
            if (client.field_71462_r != null) {
                client.field_71462_r.func_73864_a(mouseX, mouseY, 0);
            }
        } else if (words[0].equals("render")) {
            if (client.field_71462_r != null) {
                client.field_71462_r.func_73863_a(mouseX, mouseY, 0);
            }
            post(new RenderGameOverlayEvent.Text());
            post(new RenderGameOverlayEvent.Post());
        } else if (words[0].equals("tick")) {
            for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                tick();
            }
        } else if (Arrays.asList("hit", "hurt", "shoot").contains(words[0])) {
            EntityLiving mob = new EntityLiving(world, "Zombie");
            Entity source = words[0].equals("hurt") ? mob : words[0].equals("hit") ? player : new EntityArrow(world, player);
            EntityLivingBase target = words[0].equals("hurt") ? player : mob;
            // A canceled event still goes on, and the game's armour, potion and absorption steps
            // between these two events are skipped, so damage starts at the hurt amount.
            LivingHurtEvent hurt = new LivingHurtEvent(target, new DamageSource(source), Float.parseFloat(words[1]));
            post(hurt);
            LivingDamageEvent damage = new LivingDamageEvent(target, hurt.getSource(), hurt.getAmount());
            post(damage);
            System.out.println("damage " + damage.getAmount());
        } else if (words[0].equals("dig")) {
            PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, 1.0F);
            post(speed);
            System.out.println("speed " + speed.getNewSpeed());
        } else if (words[0].equals("break")) {
            Block block = new Block(words[1]);
            BlockPos pos = new BlockPos(0, 64, 0);
            world.func_175656_a(pos, block.func_176223_P());
            // Cancellation is not checked, so the block is always removed and dropped, unlike the
            // game.
            post(new BlockEvent.BreakEvent(world, pos, player));
            world.func_175698_g(pos);
            world.func_72838_d(new EntityItem(world, 0, 64, 0, new ItemStack(block.func_180660_a(block.func_176223_P(), new Random(), 0))));
        } else if (words[0].equals("status")) {
            System.out.printf("level %d speed %.4f%n", player.field_71068_ca, player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
        } else if (words[0].equals("config")) {
            ConfigManager.set(modid, words[1], words[2]);
            post(new ConfigChangedEvent.OnConfigChangedEvent(modid));
        } else {
            System.out.println("unknown action: " + line);
        }
    }
}
