// Stand-in for Minecraft 1.21.1's client Main: loads the mod as NeoForge would, opens the world of --quickPlaySingleplayer, and plays the typed input lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import org.lwjgl.glfw.GLFW;

import net.minecraft.CrashReport;
import net.minecraft.ReportedException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientChatEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

public class Main {
    private final Minecraft minecraft;

    private Main(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        int status = run(args, System.in);
        System.out.flush();
        if (status != 0) System.exit(status);
    }

    /** Plays one game to the end of the input or "quit"; returns the exit status, non-zero after a crash. */
    public static int run(String[] args, InputStream input) throws Exception {
        Path gameDir = Paths.get("run");
        String world = null;
        // Only --gameDir and --quickPlaySingleplayer are read, taken in flag-value pairs. The
        // directory defaults to run here, while the real client defaults to its working directory.
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = Paths.get(args[i + 1]);
            else if (args[i].equals("--quickPlaySingleplayer")) world = args[i + 1];
        }
        Minecraft minecraft = new Minecraft();
        Main game = new Main(minecraft);
        try {
            ModLoader.load(minecraft);
            if (world != null) minecraft.loadWorld(gameDir.resolve("saves").resolve(world));
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.equals("quit")) break;
                try {
                    game.handle(line);
                } catch (BadInput e) {
                    System.out.println("[input] can't read '" + line + "': " + e.getMessage());
                }
            }
            minecraft.leaveWorld();
            return 0;
        } catch (ReportedException e) {
            System.out.println(e.getReport().getFriendlyReport());
            return -1;
        } catch (RuntimeException e) {
            System.out.println(CrashReport.forThrowable(e, "Unexpected error").getFriendlyReport());
            return -1;
        }
    }

    private void handle(String line) {
        String[] w = line.split(" ");
        String rest = line.substring(w[0].length()).strip();
        ServerPlayer serverPlayer = minecraft.getSingleplayerServer() == null ? null : minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        if (line.startsWith("/")) {
            requireWorld(serverPlayer);
            onServer(() -> serverPlayer.getServer().getCommands().performPrefixedCommand(
                    new CommandSourceStack(serverPlayer.getServer(), serverPlayer.serverLevel(), serverPlayer, 4), line));
        } else {
            switch (w[0]) {
                case "tick" -> {
                    int n = w.length > 1 ? integer(w[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        // The server and client tick in turn on one thread, while the real game
                        // ticks them on separate threads at their own pace.
                        if (minecraft.getSingleplayerServer() != null) minecraft.getSingleplayerServer().tickServer();
                        minecraft.tick();
                    }
                }
                case "chat" -> onClient(() -> {
                    ClientChatEvent event = NeoForge.EVENT_BUS.post(new ClientChatEvent(rest));
                    // The message is shown locally as "<Player> text", while the real client sends
                    // it to the server, which broadcasts it back.
                    if (!event.isCanceled()) minecraft.gui.getChat().addMessage(Component.literal("<Player> " + event.getMessage()));
                });
                case "look" -> {
                    requireWorld(serverPlayer);
                    float yaw = (float) decimal(arg(w, 1)), pitch = (float) decimal(arg(w, 2));
                    // Only the server player is turned, while in the real game the client turns
                    // its own player and sends the rotation to the server.
                    serverPlayer.setYRot(yaw);
                    serverPlayer.setXRot(pitch);
                    serverPlayer.setYHeadRot(yaw);
                }
                case "use" -> use(serverPlayer, w);
                case "key" -> key(arg(w, 1));
                case "screen" -> {
                    if (!rest.equals("select_world")) throw new BadInput("unknown screen");
                    onClient(() -> minecraft.setScreen(new SelectWorldScreen(minecraft.screen)));
                }
                case "click" -> {
                    if (minecraft.screen == null) throw new BadInput("no screen is open");
                    Button button = null;
                    for (GuiEventListener child : minecraft.screen.children()) {
                        if (child instanceof Button b && b.getMessage().getString().equals(rest)) button = b;
                    }
                    if (button == null) throw new BadInput("no button '" + rest + "' on this screen");
                    Button pressed = button;
                    onClient(pressed::onPress);
                }
                case "frame" -> onClient(minecraft::renderFrame);
                case "block" -> {
                    requireWorld(serverPlayer);
                    BlockPos pos = new BlockPos(integer(arg(w, 1)), integer(arg(w, 2)), integer(arg(w, 3)));
                    String text = serverPlayer.serverLevel().getBlockEntity(pos) instanceof SignBlockEntity sign
                            ? " text" + java.util.stream.IntStream.range(0, 4)
                                    .mapToObj(i -> " \"" + sign.getFrontText().getMessage(i, false).getString() + "\"").collect(Collectors.joining())
                            : "";
                    System.out.println("[block] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + serverPlayer.serverLevel().getBlockState(pos) + text);
                }
                case "entities" -> {
                    requireWorld(serverPlayer);
                    for (Entity e : serverPlayer.serverLevel().getAllEntities()) System.out.println(describe(e));
                }
                default -> throw new BadInput("unknown input");
            }
        }
        // Each input line ends with a direct copy of the server state into the client level, in
        // place of network packets.
        minecraft.mirror();
    }

    private void use(ServerPlayer serverPlayer, String[] w) {
        requireWorld(serverPlayer);
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(arg(w, 1)));
        if (item == null) throw new BadInput("unknown item");
        BlockPos pos = new BlockPos(integer(arg(w, 2)), integer(arg(w, 3)), integer(arg(w, 4)));
        Direction face = Direction.byName(arg(w, 5));
        if (face == null) throw new BadInput("unknown face");
        ItemStack stack = new ItemStack(item, 1);
        onClient(() -> postUse(minecraft.level, minecraft.player, pos, face, stack));
        onServer(() -> {
            ServerLevel level = serverPlayer.serverLevel();
            if (!postUse(level, serverPlayer, pos, face, stack)) return;
            BlockPos target = pos.relative(face);
            // Only a BlockItem has an effect, placing its default state on the neighbouring block
            // if that block can be replaced. The real game runs the item's own useOn with its
            // placement checks.
            if (item instanceof BlockItem blockItem && level.getBlockState(target).canBeReplaced()) {
                level.setBlock(target, blockItem.getBlock().defaultBlockState(), Block.UPDATE_ALL);
            }
        });
    }

    /** Posts a right-click's three phases in the game's order, each side's own; false once one is cancelled. */
    private static boolean postUse(Level level, Player player, BlockPos pos, Direction face, ItemStack stack) {
        for (UseItemOnBlockEvent.UsePhase phase : UseItemOnBlockEvent.UsePhase.values()) {
            if (NeoForge.EVENT_BUS.post(new UseItemOnBlockEvent(level, player, pos, face, stack, phase)).isCanceled()) return false;
        }
        return true;
    }

    private void key(String name) {
        int code;
        if (name.equals("ESCAPE")) code = GLFW.GLFW_KEY_ESCAPE;
        else if (name.equals("F1")) code = GLFW.GLFW_KEY_F1;
        else if (name.length() == 1 && name.charAt(0) >= 'A' && name.charAt(0) <= 'Z') code = GLFW.GLFW_KEY_A + (name.charAt(0) - 'A');
        else throw new BadInput("unknown key");
        onClient(() -> {
            if (minecraft.screen != null) minecraft.screen.keyPressed(code, 0, 0);
            else if (code == GLFW.GLFW_KEY_F1) minecraft.options.hideGui = !minecraft.options.hideGui;
            // Press and release are posted back to back, with scan code and modifiers always zero.
            NeoForge.EVENT_BUS.post(new InputEvent.Key(code, 0, GLFW.GLFW_PRESS, 0));
            NeoForge.EVENT_BUS.post(new InputEvent.Key(code, 0, GLFW.GLFW_RELEASE, 0));
        });
    }

    private static String describe(Entity e) {
        StringBuilder b = new StringBuilder(String.format("[entity] %d %s%s at %.2f %.2f %.2f facing %.0f", e.getId(), e.getType(),
                e instanceof Player ? " " + e.getName().getString() : "", e.getX(), e.getY(), e.getZ(), e.getYRot()));
        if (e instanceof LivingEntity living) {
            b.append(String.format(" health %.1f", living.getHealth()));
            if (!living.getActiveEffectsMap().isEmpty()) b.append(" effects ").append(living.getActiveEffectsMap().values());
        }
        return b.toString();
    }

    private void onServer(Runnable action) {
        minecraft.getSingleplayerServer().enterOwnPart();
        try {
            action.run();
        } finally {
            minecraft.getSingleplayerServer().leaveOwnPart();
        }
    }

    private void onClient(Runnable action) {
        minecraft.enterOwnPart();
        try {
            action.run();
        } finally {
            minecraft.leaveOwnPart();
        }
    }

    private static void requireWorld(ServerPlayer player) {
        if (player == null) throw new BadInput("no world is open");
    }

    private static String arg(String[] w, int i) {
        if (i >= w.length) throw new BadInput("missing argument " + i);
        return w[i];
    }

    private static int integer(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new BadInput("not a whole number: " + s);
        }
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new BadInput("not a number: " + s);
        }
    }

    private static final class BadInput extends RuntimeException {
        BadInput(String message) {
            super(message);
        }
    }
}
