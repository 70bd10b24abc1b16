/*
 * Keeps each player's PlayerProgress: on the server in ServerMap keyed by UUID, and on the client
 * as the single playerProgress sheet. Server sheets are loaded from a .SSP file in the world's
 * playerdata folder, with a .SSPBackup file as fallback. getProgress loads a sheet on a cache
 * miss. updateStat pushes each accepted change to the client as a STATE_ADD PktSyncProgress and
 * queues a save through ProgressIOThread. Players that isPlayerFakeMP flags get a throwaway
 * PlayerProgressTestAccess and are skipped by the player-based load and save methods.
 */
package com.renvorio.lib.newProg;

import com.google.common.io.Files;
import com.renvorio.server.message.PacketHandler;
import com.renvorio.server.message.packets.PktSyncProgress;
import com.renvorio.utility.enumerations.StatisticsID;
import com.renvorio.utility.thread.ProgressIOThread;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.relauncher.Side;

public class ProgressHandler {

	/**
	 * Server-side cache. A missing entry makes getProgress(UUID) load from disk, and
	 * saveAndClearServerCache empties the whole map.
	 */
	public static HashMap<UUID, PlayerProgress> ServerMap = new HashMap<>();
	public static boolean clientInitialized = false;
	/**
	 * Client-side sheet, returned for every Side.CLIENT lookup and replaced wholesale by each
	 * STATE_ADD or STATE_WIPE packet.
	 */
	public static PlayerProgress playerProgress = new PlayerProgress();
	
	/**
	 * A true field_72995_K on the player's func_130014_f_() selects Side.CLIENT. A server lookup
	 * that gives null, which happens only for a player that is not an EntityPlayerMP, is replaced
	 * by a new PlayerProgressTestAccess.
	 */
	@Nonnull
	public static PlayerProgress getProgressTestAccess(EntityPlayer player) {
		PlayerProgress progress = getProgress(player, player.func_130014_f_().field_72995_K ? Side.CLIENT : Side.SERVER);
		if(progress == null) {
			return new PlayerProgressTestAccess();
		}
		return progress;
	}
	
	/**
	 * On the client the player is ignored. On the server only an EntityPlayerMP resolves, and
	 * anything else gives null.
	 */
	@Nullable
	public static PlayerProgress getProgress(EntityPlayer player, Side side) {
		
		if(side == Side.CLIENT) {
			return playerProgress;
		} else {
			if(player instanceof EntityPlayerMP) {
				return getProgress((EntityPlayerMP) player);
			} else {
				return null;
		
			}
		}
		
	}
	
	public static void sendProgressToServer(UUID playerID) {
		ServerMap.put(playerID, playerProgress);
		savePlayerProgress(playerID, true);
	}

	/**
	 * Fake players get a new PlayerProgressTestAccess on every call, so their changes do not last
	 * past the call.
	 */
	@Nullable
	public static PlayerProgress getProgress(EntityPlayerMP player) {
		if(isPlayerFakeMP(player)){
			System.out.println("Player Test Accessing");
			return new PlayerProgressTestAccess();
		}else{
			return getProgress(player.func_110124_au());
		}
	}
	
	/**
	 * The load normally leaves an entry: the file's sheet, the backup's, or a blank one. If the
	 * map is still empty, the fallback sheet returned here is not put in ServerMap.
	 */
	@Nullable
	public static PlayerProgress getProgress(UUID uuid) {
		PlayerProgress progress = ServerMap.get(uuid);
		if(progress == null) {
			System.out.println("Progress was null in server, trying to load again");
			loadPlayerProgress(uuid);
			progress = ServerMap.get(uuid);
		}
		if(progress == null) {
			System.out.print("Progress Still Null, creating new sheet");
			progress = new PlayerProgress();
		}
		return progress;
	}
	
	private static boolean isPlayerFakeMP(EntityPlayerMP player){
		if(player instanceof FakePlayer) {
			return true;
		}
		
		// Any subclass of EntityPlayerMP counts as fake.
		if(player.getClass() != EntityPlayerMP.class) {
			return true;
		}
		
		if(player.field_71135_a == null) {
			return true;
		}
		
		// The results are discarded; only whether either call throws matters.
		try{
			player.func_71114_r().length();
			player.field_71135_a.field_147371_a.func_74430_c().toString();
		}catch(Exception exc){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Tries the main file, then the backup, which is copied over the main file on success. Last,
	 * it keeps .lerror copies of both files, deletes them, and saves a blank sheet at once.
	 */
	private static void loadPlayerProgress(UUID pUUID){
		
		File playerFile = getPlayerFile(pUUID);
		
		try{
			load_unsafe(pUUID, playerFile);
		}catch (Exception e){
			e.printStackTrace();
			
			playerFile = getPlayerBackupFile(pUUID);
			
			try{
				load_unsafe(pUUID, playerFile);
				// If successful.
				Files.copy(playerFile, getPlayerFile(pUUID));
			}catch (Exception e1){
				e1.printStackTrace();
				
				File plOriginal = getPlayerFile(pUUID);
				File plBackup = getPlayerBackupFile(pUUID);
				
				try{
					// Keep copies of the broken files.
					Files.copy(plOriginal, new File(plOriginal.getParent(), plOriginal.getName()+".lerror"));
					Files.copy(plBackup, new File(plBackup.getParent(), plBackup.getName()+".lerror"));
				}catch (IOException e2){e2.printStackTrace();}
				
				// A failed .lerror copy above is only logged, so the deletion still happens.
				plOriginal.delete();
				plBackup.delete();
				
				// A null compound puts an empty PlayerProgress in ServerMap, which the forced save
				// then writes.
				load_unsafeFromNBT(pUUID, null);
				savePlayerProgress(pUUID, true);
			}
		}
	}
	
	public static File getPlayerBackupFile(EntityPlayer player){
		return getPlayerBackupFile(player.func_110124_au());
	}
	
	/**
	 * If the file is absent, func_74795_b is called with an empty NBTTagCompound and the file. Any
	 * IOException is swallowed and the File is returned either way, so loads do not fail just
	 * because a file is missing.
	 */
	public static File getPlayerBackupFile(UUID pUUID){
		File f = new File(getPlayerDirectory(), pUUID.toString() + ".SSPBackup");
		if (!f.exists()){
			try{ CompressedStreamTools.func_74795_b(new NBTTagCompound(), f);}catch(IOException e){}
		}
		return f;
	}
	
	public static File getPlayerFile(EntityPlayer player){
		return getPlayerFile(player.func_110124_au());
	}
	
	public static File getPlayerFile(UUID pUUID){
		File f = new File(getPlayerDirectory(), pUUID.toString() + ".SSP");
		if (!f.exists()){
			try{ CompressedStreamTools.func_74795_b(new NBTTagCompound(), f);}catch(IOException e){}
		}
		return f;
	}
	
	/**
	 * Needs dimension 0's World to be loaded, since w is used without a check. The playerdata
	 * folder is created when missing.
	 */
	private static File getPlayerDirectory(){
		World w = DimensionManager.getWorld(0);
		
		File wDir = w.func_72860_G().func_75765_b();
		File pDir = new File(wDir, "playerdata");
		if (!pDir.exists()){ pDir.mkdirs(); }
		
		return pDir;
	}
	
	private static void load_unsafe(UUID pUUID, File playerFile) throws Exception{
		NBTTagCompound compound = CompressedStreamTools.func_74797_a(playerFile);
		load_unsafeFromNBT(pUUID, compound);
	}
	
	private static void load_unsafeFromNBT(UUID pUUID, @Nullable NBTTagCompound compound){
		PlayerProgress progress = new PlayerProgress();
		if (compound != null) progress.load(compound);
		ServerMap.put(pUUID, progress);
	}
	
	/**
	 * With no cached entry it only logs. When force is set, the live sheet goes to
	 * ProgressIOThread.saveNow; otherwise progress.copy() goes to ProgressIOThread.saveProgress.
	 */
	private static void savePlayerProgress(UUID pUUID, boolean force){
		if(ServerMap.get(pUUID) == null){
			System.out.println("WARNING: UUID is null, cannot save progress");
			return;
		}
		PlayerProgress progress = ServerMap.get(pUUID);
		if(force){
			ProgressIOThread.saveNow(pUUID, progress);
		} else {
			ProgressIOThread.saveProgress(pUUID, progress.copy());
		}
	}
	
	public static void loadPlayerProgress(EntityPlayerMP player){
		if (!isPlayerFakeMP(player)){
			loadPlayerProgress(player.func_110124_au());
		}
	}
	
	public static void savePlayerProgress(EntityPlayerMP player){
		if (!isPlayerFakeMP(player)){
			savePlayerProgress(player.func_110124_au(), false);
		}
	}
	
	/**
	 * Returns whether a save was issued, which is false for fake players.
	 */
	public static boolean saveNow(EntityPlayerMP player){
		if (!isPlayerFakeMP(player)){
			savePlayerProgress(player.func_110124_au(), true);
			return true;
		}
		return false;
	}
	
	// Login finalization ->
	
	public static void sendInitialClientProgress(EntityPlayerMP p){
		// The entry can stay missing when p is fake, because loadPlayerProgress skips fakes, and
		// then nothing is sent.
		UUID uuid = p.func_110124_au();
		
		if (ServerMap.get(uuid) == null){
			loadPlayerProgress(p);
		}
		if (ServerMap.get(uuid) == null){
			return;
		}
		
		pushProgressToClientUnsafe(p);
	}
	
	/**
	 * Needs an entry for p in ServerMap, because progress is used without a null check.
	 */
	private static void pushProgressToClientUnsafe(EntityPlayerMP p){
		PlayerProgress progress = ServerMap.get(p.func_110124_au());
		
		PktSyncProgress pkt = new PktSyncProgress(PktSyncProgress.STATE_ADD);
		pkt.load(progress);
		PacketHandler.INSTANCE.sendTo(pkt, p);
	}
	
	/**
	 * The old sheet is dropped rather than merged.
	 */
	public static void recieveProgressFromServer(PktSyncProgress pkt, EntityPlayerSP player) {
		playerProgress = new PlayerProgress();
		
		System.out.println("Recieved Stat Sheet: " +pkt.statSheet.toString());
		
		playerProgress.recieve(pkt);
		clientInitialized = true;
	}
	
	/**
	 * Pending saves are flushed before clearing, so later lookups reload from disk.
	 */
	public static void saveAndClearServerCache(){
		ProgressIOThread.saveAllPending();
		ServerMap.clear();
	}
	
	
	/**
	 * A null sheet with Side.SERVER arises only for a player that is not an EntityPlayerMP. That
	 * is why the casts below hold once this check has passed.
	 */
	public static boolean updateStat(StatisticsID id, EntityPlayer playerIn, int amount) {
		final PlayerProgress progress = getProgress(playerIn, Side.SERVER);
		if(progress == null )
		{
			System.out.println("[Simple Player Progression] eughhh, load problem that I've no idea about how it happens.");
			return false;
		}
		
		// Only a change the sheet accepts, on a real player's stored sheet, is sent to the client and
		// queued for saving.
		boolean worked = progress.updateStat(id, amount);
		if(worked && !isPlayerFakeMP((EntityPlayerMP) playerIn)) {
			pushProgressToClientUnsafe((EntityPlayerMP) playerIn);
			savePlayerProgress((EntityPlayerMP) playerIn);
		}
		return worked;
	}
}
