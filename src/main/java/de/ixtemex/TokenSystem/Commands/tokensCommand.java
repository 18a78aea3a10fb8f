/*
 * Handles the token and tokens commands for players with TokenSystem.Token.edit, changing the
 * stored token balance through Tokens.getTokens and Tokens.setTokens and then calling
 * ScoreboardHandler.addScoreboard for the player whose balance changed. Each of add, set and
 * remove takes one of three forms. An amount alone changes the sender's balance. A name plus an
 * amount changes an online player's balance and tells both players. A trailing s or silent tells
 * only the sender. The amount is validated once up front, and the branches then reparse it freely.
 */
package de.ixtemex.TokenSystem.Commands;

import de.ixtemex.TokenSystem.Configs.CoreConfig;
import de.ixtemex.TokenSystem.Funcs.ActionBar;
import de.ixtemex.TokenSystem.Funcs.Tokens;
import de.ixtemex.TokenSystem.Funcs.main;
import de.ixtemex.TokenSystem.MySQL.ScoreboardHandler;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tokensCommand implements CommandExecutor {
	/**
	 * Used only to build the ActionBar helper on each command.
	 */
	private main plugin;
	
	public tokensCommand(main instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		ActionBar bar = new ActionBar(plugin);
		if (sender instanceof Player) {
			Player p = (Player) sender;
	
			// The name is compared ignoring case, so token and tokens in any letter case reach the
			// same code.
			if (cmd.getName().equalsIgnoreCase("token") || cmd.getName().equalsIgnoreCase("tokens")) {
				if(p.hasPermission("TokenSystem.Token.edit")) {
					// Picks args[1] when there are two arguments (set 40) and args[2] otherwise
					// (set Name 40 s); a leading minus still parses, so negative amounts pass.
					if(args.length > 1) {
						// A word in place of the amount changes nothing and is answered here.
						String amount = args[args.length == 2 ? 1 : 2];
						try {
							Integer.parseInt(amount);
						} catch (NumberFormatException e) {
							bar.sendActionBar(p, "§4" + amount + " is not a number!");
							return true;
						}
					}
					// Only two, three or four arguments act; other counts end silently.
					if(args.length > 0 && args[0].equalsIgnoreCase("add")) {
						if(args.length == 2) {
							try {
								bar.sendActionBar(p, "You added " + args[1] + " to your " + CoreConfig.getTokenName() + ".");
								// The new balance is the old one plus the amount, e.g. 12 stored
								// with add 8 stores 20.
								Tokens.setTokens(p.getUniqueId().toString(), Tokens.getTokens(p.getUniqueId().toString()) + Integer.parseInt(args[1]));
							} catch (SQLException e) {
								e.printStackTrace();
							}
							// Outside the try, so it runs even if the database call threw.
							ScoreboardHandler.addScoreboard(p);
						} else if(args.length == 3) {
							boolean online = false;
							// The name match is case-sensitive and covers every online player; the
							// flag decides whether the not-online error below is sent.
							for (Player p1 : Bukkit.getOnlinePlayers()) {
								if(p1.getName().equals(args[1])) {
									online = true;
									try {
										bar.sendActionBar(p1, p.getName() + " added " + args[2] + " to your " + CoreConfig.getTokenName() + ".");
										bar.sendActionBar(p, "You added " + args[2] + " to " + p1.getName() + " " + CoreConfig.getTokenName() + ".");
										Tokens.setTokens(p1.getUniqueId().toString(), Tokens.getTokens(p1.getUniqueId().toString()) + Integer.parseInt(args[2]));
									} catch (SQLException e) {
										e.printStackTrace();
									}
									ScoreboardHandler.addScoreboard(p1);
								}
							}
							if(!online) {
								// Unlike the other replies, this one goes to chat through
								// sendMessage rather than through the action bar helper.
								p.sendMessage("§4User is not Online!");
							}
						} else if (args.length == 4) {
							// A fourth word other than s or silent does nothing and sends no
							// reply.
							if(args[3].equalsIgnoreCase("s") || args[3].equalsIgnoreCase("silent")) {
								boolean online = false;
								for (Player p1 : Bukkit.getOnlinePlayers()) {
									if(p1.getName().equals(args[1])) {
										online = true;
										try {
											bar.sendActionBar(p, "You added " + args[2] + " to " + p1.getName() + " " + CoreConfig.getTokenName() + ".");
											Tokens.setTokens(p1.getUniqueId().toString(), Tokens.getTokens(p1.getUniqueId().toString()) + Integer.parseInt(args[2]));
										} catch (SQLException e) {
											e.printStackTrace();
										}
										ScoreboardHandler.addScoreboard(p1);
									}
								}
								if(!online) {
									p.sendMessage("§4User is not Online!");
								}
							}
						}
					}
					if(args.length > 0 && args[0].equalsIgnoreCase("set")) {
						if(args.length == 2) {
							try {
								bar.sendActionBar(p, "You set your " + CoreConfig.getTokenName() + " to " + args[1] + ".");
								// Overwrites the balance with the amount; the old value is never
								// read.
								Tokens.setTokens(p.getUniqueId().toString(), Integer.parseInt(args[1]));
							} catch (SQLException e) {
								e.printStackTrace();
							}
							ScoreboardHandler.addScoreboard(p);
						} else if(args.length == 3) {
							boolean online = false;
							for (Player p1 : Bukkit.getOnlinePlayers()) {
								if(p1.getName().equals(args[1])) {
									online = true;
									try {
										bar.sendActionBar(p, "You set " + p1.getName() + " " + CoreConfig.getTokenName() + " to " + args[2] + ".");
										Tokens.setTokens(p1.getUniqueId().toString(), Integer.parseInt(args[2]));
										// The target's notice comes after the write here, so it is
										// skipped if setTokens throws.
										bar.sendActionBar(p1, p.getName() + " set your " + CoreConfig.getTokenName() + " to " + args[2] + ".");
									} catch (SQLException e) {
										e.printStackTrace();
									}
									ScoreboardHandler.addScoreboard(p1);
								}
							}
							if(!online) {
								p.sendMessage("§4User is not Online!");
							}
						} else if(args.length == 4) {
							if(args[3].equalsIgnoreCase("s") || args[3].equalsIgnoreCase("silent")) {
								boolean online = false;
								for (Player p1 : Bukkit.getOnlinePlayers()) {
									if(p1.getName().equals(args[1])) {
										online = true;
										try {
											bar.sendActionBar(p, "You set " + p1.getName() + " " + CoreConfig.getTokenName() + " to " + args[2] + ".");
											Tokens.setTokens(p1.getUniqueId().toString(), Integer.parseInt(args[2]));
										} catch (SQLException e) {
											e.printStackTrace();
										}
										ScoreboardHandler.addScoreboard(p1);
									}
								}
								if(!online) {
									p.sendMessage("§4User is not Online!");
								}
							}
						}
					}
					// Set and remove are tested in separate ifs, but since the words differ, only
					// one subcommand block ever runs.
					if(args.length > 0 && args[0].equalsIgnoreCase("remove")) {
						if(args.length == 2) {
							try {
								bar.sendActionBar(p, "You revoked yourself " + args[1] + " " + CoreConfig.getTokenName() + ".");
							    // Clamps at zero: with 10 stored, remove 3 stores 7, while remove
							    // 10 or remove 25 reach the else branch and store 0.
							    if(Tokens.getTokens(p.getUniqueId().toString()) > Integer.parseInt(args[1])) {
							    	Tokens.setTokens(p.getUniqueId().toString(), Tokens.getTokens(p.getUniqueId().toString()) - Integer.parseInt(args[1]));
								} else {
							    	Tokens.setTokens(p.getUniqueId().toString(), 0);
							    }
							} catch (SQLException e) {
								e.printStackTrace();
							}
							ScoreboardHandler.addScoreboard(p);
						} else if(args.length == 3) {
							boolean online = false;
							for (Player p1 : Bukkit.getOnlinePlayers()) {
								if(p1.getName().equals(args[1])) {
									online = true;
									try {
										bar.sendActionBar(p, "You revoked " + p1.getName() + " " + args[2] + " " + CoreConfig.getTokenName() + ".");
										bar.sendActionBar(p1, p.getName() + " revoked you " + args[2] + " " + CoreConfig.getTokenName() + ".");
										// The same clamp, applied to the named player after both
										// players are told.
										if(Tokens.getTokens(p1.getUniqueId().toString()) > Integer.parseInt(args[2])) {
									    	Tokens.setTokens(p1.getUniqueId().toString(), Tokens.getTokens(p1.getUniqueId().toString()) - Integer.parseInt(args[2]));
										} else {
									    	Tokens.setTokens(p1.getUniqueId().toString(), 0);
									    }
									} catch (SQLException e) {
										e.printStackTrace();
									}
									ScoreboardHandler.addScoreboard(p1);
								}
							}
							if(!online) {
								p.sendMessage("§4User is not Online!");
							}
						} else if(args.length == 4) {
							// Silent removal: the same clamped write, with the message going only
							// to the sender.
							if(args[3].equalsIgnoreCase("s") || args[3].equalsIgnoreCase("silent")) {
								boolean online = false;
								for (Player p1 : Bukkit.getOnlinePlayers()) {
									if(p1.getName().equals(args[1])) {
										online = true;
										try {
											bar.sendActionBar(p, "You revoked " + p1.getName() + " " + args[2] + " " + CoreConfig.getTokenName() + ".");
											if(Tokens.getTokens(p1.getUniqueId().toString()) > Integer.parseInt(args[2])) {
										    	Tokens.setTokens(p1.getUniqueId().toString(), Tokens.getTokens(p1.getUniqueId().toString()) - Integer.parseInt(args[2]));
											} else {
										    	Tokens.setTokens(p1.getUniqueId().toString(), 0);
										    }
										} catch (SQLException e) {
											e.printStackTrace();
										}
										ScoreboardHandler.addScoreboard(p1);
									}
								}
								if(!online) {
									p.sendMessage("§4User is not Online!");
								}
							}
						}
					}
				} else {
					// Players without the edit permission get only this reply, and no argument is
					// examined.
					bar.sendActionBar(p, "§4You don't have permissions to use this command!");
				}
			}
		}
		// Always true, so Bukkit never shows the command's usage text, even for senders that are
		// not players.
		return true;
	}
}
