/*
 * Gathers the plug-ins of all ten factories, prints each rules plug-in with its game system and
 * rules class, and keeps the rest as SRD plug-ins. It then starts JavaFX and shows one window with
 * a fixed tab per SRD plug-in, in factory order. Hiding that window lists the creature library and
 * shuts JavaFX down.
 */
package example;

import com.calsatro.common.plugin.Factory;
import com.calsatro.d20.PluginServices;
import com.calsatro.d20.common.creature.CreatureTemplate;
import com.ralvavia.plugin.api.rules.RulesPlugin;
import com.ralvavia.plugin.api.srd.SRDPlugin;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Stage;

/**
 * Does the host program's part: loads every part's plug-in factory, prints the rules plug-ins, shows
 * one window with a browser tab per SRD plug-in and, when it closes, what reached the creature library.
 */
public final class HostExample {
    public static void main(String[] args) {
        List<Factory<?>> factories = List.of(
                new com.ralvavia.plugin.rules.dndonee.CommandFactoryImpl(),
                new com.ralvavia.plugin.rules.dndtwoe.CommandFactoryImpl(),
                new com.ralvavia.plugin.rules.oed.CommandFactoryImpl(),
                new com.ralvavia.plugin.srd.d20pfsrd.CommandFactoryImpl(),
                new com.ralvavia.plugin.srd.d20srd.CommandFactoryImpl(),
                new com.ralvavia.plugin.srd.guidesrd.CommandFactoryImpl(),
                new com.ralvavia.plugin.srd.pathfinder2.CommandFactoryImpl(),
                new com.ralvavia.plugin.srd.prd.CommandFactoryImpl(),
                new com.ralvavia.plugin.srd.starfindersrd.CommandFactoryImpl(),
                new com.ralvavia.plugin.srd.starjammersrd.CommandFactoryImpl());
        List<SRDPlugin> srdPlugins = new ArrayList<>();
        for (Factory<?> factory : factories) {
            // The factories' element types differ, so plug-ins arrive as Object; anything that is
            // not a RulesPlugin must be an SRDPlugin, or the cast throws ClassCastException.
            for (Object plugin : factory.getPlugins()) {
                if (plugin instanceof RulesPlugin rules) {
                    System.out.println("Rules plug-in: " + rules.getGameSystemName() + ", rules class " + rules.getRulesClass().getName());
                } else {
                    srdPlugins.add((SRDPlugin) plugin);
                }
            }
        }
        // Platform.startup starts the toolkit and runs this block on the JavaFX thread, where the
        // tabs, scene and stage must be built; main returns at once.
        Platform.startup(() -> {
            TabPane tabs = new TabPane();
            for (SRDPlugin plugin : srdPlugins) {
                Tab tab = new Tab(plugin.peekName(), plugin.openTab());
                tab.setClosable(false);
                tabs.getTabs().add(tab);
            }
            Stage stage = new Stage();
            stage.setTitle("SRD plug-ins");
            stage.setScene(new Scene(tabs, 1024, 768));
            // The library is read only when the window is hidden, so it holds whatever creatures
            // the tabs added during the session.
            stage.setOnHidden(e -> {
                for (CreatureTemplate ctr : PluginServices.get().peekCreatures()) {
                    System.out.println("In the creature library: " + ctr.getName() + " (" + ctr.getModuleName() + ")");
                }
                Platform.exit();
            });
            stage.show();
        });
    }
}
