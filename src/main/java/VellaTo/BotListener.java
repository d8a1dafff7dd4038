/*
 * Listens to Discord events through JDA. Slash-prefixed messages from other users go to Main's
 * parser and then to Main.handleCommand, and while Main.setGame is false each server message
 * refreshes the presence and Main.State with the non-bot member count.
 */
package VellaTo;

import java.util.List;

import net.dv8tion.jda.core.entities.Game;
import net.dv8tion.jda.core.entities.Role;
import net.dv8tion.jda.core.events.ReadyEvent;
import net.dv8tion.jda.core.events.message.MessageReceivedEvent;
import net.dv8tion.jda.core.hooks.ListenerAdapter;

public class BotListener extends ListenerAdapter{

	@Override
	public void onMessageReceived(MessageReceivedEvent event) {
        String text = event.getMessage().getContentDisplay();
        // The author check skips the bot's own messages, so its replies can never trigger
        // commands.
        if(text.startsWith("/") && !event.getMessage().getAuthor().getId().equals(event.getJDA().getSelfUser().getId())) {
        	// Content is lowercased before parsing, so commands match in any letter case.
        	Main.handleCommand(Main.parser.parse(event.getMessage().getContentDisplay().toLowerCase(), event));
        }if(!Main.setGame && event.getGuild() != null) {
        	// Player count excludes members holding the "BOT" role
        	List<Role> botRoles = event.getGuild().getRolesByName("BOT", true);
            // Only cached members are counted.
            long Nbjoueur = event.getGuild().getMemberCache().size();
            long NbBot = event.getGuild().getMembersWithRoles(botRoles).size();
        	// Refreshed on every incoming server message while Main.setGame is false. For example, 50
        	// cached members with 5 holding "BOT" shows "45 membres".
        	Game game = Game.playing((Nbjoueur-NbBot) + " membres");
        	event.getJDA().getPresence().setGame(game);
        	Main.State.setText("Membre (Joueur): "+(Nbjoueur-NbBot));
        }
        // The guild check keeps private messages out, since getTextChannel needs a server channel.
        if(event.getGuild() != null && event.getMessage().getMentionedUsers().contains(event.getJDA().getSelfUser())) {
        	// complete() blocks this event thread until the reply is sent.
        	event.getTextChannel().sendMessage("Oui , c'est moi ??").complete();
        }
    }      
    
    
    @Override
    public void onReady(ReadyEvent event) {
    	System.out.println("Status Logged in as: " + event.getJDA().getSelfUser().getName());
    }
}
