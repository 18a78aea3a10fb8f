/*
 * Handles the credit and credits commands for players with the edit permission, changing a stored
 * credit balance through Tokens and then calling ScoreboardHandler.addScoreboard for the player
 * whose balance changed. The first argument picks add, set or remove. Two arguments act on the
 * sender. Three act on a named online player and tell both sides. Four, ending in s or silent, act
 * on that player but tell only the sender. The amount is checked as an integer once, before any
 * subcommand runs, so each branch can parse it again without a catch.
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

public class creditsCommand implements CommandExecutor{
	/**
	 * Used only to build the ActionBar helper on each call.
	 */
	private main plugin;
	
	public creditsCommand(main instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every reply from this command, including the errors, goes through this helper.
		ActionBar bar = new ActionBar(plugin);
		if (sender instanceof Player) {
			Player p = (Player) sender;
	
			// The name is compared ignoring case, so credit, Credits and CREDITS all share every
			// branch below.
			if (cmd.getName().equalsIgnoreCase("credit") || cmd.getName().equalsIgnoreCase("credits")) {
				// Senders without this permission get only the refusal at the end, before any
				// argument is read.
				if(p.hasPermission("TokenSystem.Credits.edit")) {
					// The amount's index follows the argument count: with two arguments it is
					// args[1] (add 50), and with three or more it is args[2] (add Name 50, or add
					// Name 50 s). Integer.parseInt also accepts a leading minus, so -5 passes this
					// check.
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
					// Only the counts 2, 3 and 4 do anything here; add with no amount, or with
					// more than four arguments, ends with no reply.
					if(args.length > 0 && args[0].equalsIgnoreCase("add")) {
						if(args.length == 2) {
							try {
								bar.sendActionBar(p, "You added " + args[1] + " to your " + CoreConfig.getCreditsName() + ".");
								// Reads the current balance and writes back the sum, e.g. 30
								// stored with add 20 stores 50.
								Tokens.setCredits(p.getUniqueId().toString(), Tokens.getCredits(p.getUniqueId().toString()) + Integer.parseInt(args[1]));
							} catch (SQLException e) {
								e.printStackTrace();
							}
							// Sits after the try block, so it runs even when the read or write
							// threw an SQLException.
							ScoreboardHandler.addScoreboard(p);
						} else if(args.length == 3) {
							boolean online = false;
							// The name must match exactly, including case, and every online player
							// is checked; the flag records whether any matched, so the error below
							// is sent only on a miss.
							for (Player p1 : Bukkit.getOnlinePlayers()) {
								if(p1.getName().equals(args[1])) {
									online = true;
									try {
										bar.sendActionBar(p, "You added " + args[2] + " to " + p1.getName()  + " " + CoreConfig.getCreditsName() + ".");
										bar.sendActionBar(p1, p.getName() + " added " + args[2] + " to your " + CoreConfig.getCreditsName() + ".");
										Tokens.setCredits(p1.getUniqueId().toString(), Tokens.getCredits(p1.getUniqueId().toString()) + Integer.parseInt(args[2]));
									} catch (SQLException e) {
										e.printStackTrace();
									}
									ScoreboardHandler.addScoreboard(p1);
								}
							}
							if(!online) {
								bar.sendActionBar(p, "§4User is not Online!");
							}
						} else if (args.length == 4) {
							// Any other fourth word leaves the balance unchanged and sends no
							// reply.
							if(args[3].equalsIgnoreCase("s") || args[3].equalsIgnoreCase("silent")) {
								boolean online = false;
								for (Player p1 : Bukkit.getOnlinePlayers()) {
									if(p1.getName().equals(args[1])) {
										online = true;
										try {
											bar.sendActionBar(p, "You added " + args[2] + " to " + p1.getName() + " " + CoreConfig.getCreditsName() + ".");
											Tokens.setCredits(p1.getUniqueId().toString(), Tokens.getCredits(p1.getUniqueId().toString()) + Integer.parseInt(args[2]));
										} catch (SQLException e) {
											e.printStackTrace();
										}
										ScoreboardHandler.addScoreboard(p1);
									}
								}
								if(!online) {
									bar.sendActionBar(p, "§4User is not Online!");
								}
							}
						}
					}
					// The subcommands are separate if blocks rather than else-if, but because add,
					// set and remove are different words, at most one block runs.
					if(args.length > 0 && args[0].equalsIgnoreCase("set")) {
						if(args.length == 2) {
							try {
								bar.sendActionBar(p, "You set your " + CoreConfig.getCreditsName() + " to " + args[1] + ".");
							    // Set replaces the balance with the parsed amount without reading
							    // the old one.
							    Tokens.setCredits(p.getUniqueId().toString(), Integer.parseInt(args[1]));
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
										bar.sendActionBar(p, "You set " + p1.getName() + " " + CoreConfig.getCreditsName() + " to " + args[2] + ".");
										bar.sendActionBar(p1, p.getName() + " set your " + CoreConfig.getCreditsName() + " to " + args[2] + ".");
										Tokens.setCredits(p1.getUniqueId().toString(), Integer.parseInt(args[2]));
									} catch (SQLException e) {
										e.printStackTrace();
									}
									ScoreboardHandler.addScoreboard(p1);
								}
							}
							if(!online) {
								bar.sendActionBar(p, "§4User is not Online!");
							}
						} else if(args.length == 4) {
							if(args[3].equalsIgnoreCase("s") || args[3].equalsIgnoreCase("silent")) {
								boolean online = false;
								for (Player p1 : Bukkit.getOnlinePlayers()) {
									if(p1.getName().equals(args[1])) {
										online = true;
										try {
											bar.sendActionBar(p, "You set " + p1.getName() + " " + CoreConfig.getCreditsName() + " to " + args[2] + ".");
											Tokens.setCredits(p1.getUniqueId().toString(), Integer.parseInt(args[2]));
										} catch (SQLException e) {
											e.printStackTrace();
										}
										ScoreboardHandler.addScoreboard(p1);
									}
								}
								if(!online) {
									bar.sendActionBar(p, "§4User is not Online!");
								}
							}
						}
					}
					if(args.length > 0 && args[0].equalsIgnoreCase("remove")) {
						if(args.length == 2) {
							try {
								bar.sendActionBar(p, "You revoked yourself " + args[1] + " " + CoreConfig.getCreditsName() + ".");
							    // Clamps at zero: with 10 stored, remove 4 leaves 6, while remove
							    // 10 and remove 15 both take the else branch and store 0.
							    if(Tokens.getCredits(p.getUniqueId().toString()) > Integer.parseInt(args[1])) {
							    	Tokens.setCredits(p.getUniqueId().toString(), Tokens.getCredits(p.getUniqueId().toString()) - Integer.parseInt(args[1]));
								} else {
							    	Tokens.setCredits(p.getUniqueId().toString(), 0);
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
										bar.sendActionBar(p, "You revoked " + p1.getName() + " " + args[2] + " " + CoreConfig.getCreditsName() + ".");
										bar.sendActionBar(p1, p.getName() + " revoked you " + args[2] + " " + CoreConfig.getCreditsName() + ".");
										// Same clamp as the self case, applied to the named
										// player's balance after both players have been told.
										if(Tokens.getCredits(p1.getUniqueId().toString()) > Integer.parseInt(args[2])) {
									    	Tokens.setCredits(p1.getUniqueId().toString(), Tokens.getCredits(p1.getUniqueId().toString()) - Integer.parseInt(args[2]));
										} else {
									    	Tokens.setCredits(p1.getUniqueId().toString(), 0);
									    }
									} catch (SQLException e) {
										e.printStackTrace();
									}
									ScoreboardHandler.addScoreboard(p1);
								}
							}
							if(!online) {
								bar.sendActionBar(p, "§4User is not Online!");
							}
						} else if(args.length == 4) {
							// Silent form: the same clamped write, but the target gets no message.
							if(args[3].equalsIgnoreCase("s") || args[3].equalsIgnoreCase("silent")) {
								boolean online = false;
								for (Player p1 : Bukkit.getOnlinePlayers()) {
									if(p1.getName().equals(args[1])) {
										online = true;
										try {
											bar.sendActionBar(p, "You revoked " + p1.getName() + " " + args[2] + " " + CoreConfig.getCreditsName() + ".");
											if(Tokens.getCredits(p1.getUniqueId().toString()) > Integer.parseInt(args[2])) {
										    	Tokens.setCredits(p1.getUniqueId().toString(), Tokens.getCredits(p1.getUniqueId().toString()) - Integer.parseInt(args[2]));
											} else {
										    	Tokens.setCredits(p1.getUniqueId().toString(), 0);
										    }
										} catch (SQLException e) {
											e.printStackTrace();
										}
										ScoreboardHandler.addScoreboard(p1);
									}
								}
								if(!online) {
									bar.sendActionBar(p, "§4User is not Online!");
								}
							}
						}
					}
				} else {
					bar.sendActionBar(p, "§4You don't have permissions to use this command!");
				}
			}
		}
		// Always returns true, so Bukkit never prints the usage text, even for senders that are
		// not players and got no reply.
		return true;
	}
}
