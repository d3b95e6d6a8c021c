/*
 * Loads hand-built pages into a real WebView on the JavaFX thread and passes them through each
 * gleaning plug-in's search redirect. A page whose crumb link isn't the plug-in's creature crumb
 * comes back as the bare WebView. A matching page comes back wrapped with a button whose press
 * adds the creature to the shared library under the plug-in's module name. The static miners are
 * checked on pages that must give null, and the pathfinder2 add-on on trait and non-trait mining.
 */
package com.ralvavia.plugin.api.srd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.calsatro.common.plugin.Factory;
import com.calsatro.d20.PluginServices;
import com.calsatro.d20.common.creature.CreatureTemplate;
import com.calsatro.d20.common.game.trait.GenericTrait;
import com.evrenix.jfx.thread.BlockerRegion;
import com.ralvavia.plugin.srd.d20pfsrd.D20PFSRDCreatureMiner;
import com.ralvavia.plugin.srd.pathfinder2.pathfinder2AddOn;
import com.ralvavia.plugin.srd.pathfinder2.pathfinder2SRDCreatureMiner;
import com.ralvavia.plugin.srd.pathfinder2.pathfinder2SRDMiner;
import com.ralvavia.plugin.srd.starfindersrd.StarfinderSRDCreatureMiner;
import com.ralvavia.plugin.srd.starjammersrd.StarjammerSRDCreatureMiner;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Creatures gleaned from redirected SRD pages into the creature library, and the miners'
 * rules.
 */
class CreatureGleanTest {
    /**
     * Puts the crumb as the href of the only link in the title-crumbs div, and the content in the
     * main-content div.
     */
    static String page(String crumb, String content) {
        return "<html><body><div id=\"title-crumbs\"><a href=\"" + crumb + "\">Crumb</a></div>"
                + "<div id=\"sites-canvas-main-content\">" + content + "</div></body></html>";
    }

    /** The layout the miners walk: the description four levels below the content's first child, the name ten below its second. */
    static String creaturePage(String crumb) {
        // Traced: the content holds one outer div; inside it, a chain of three divs leads to the
        // description, and a chain of nine divs after that chain leads to the name.
        return page(crumb, "<div>" + "<div>".repeat(3) + "<div>A fierce beast.</div>" + "</div>".repeat(3)
                + "<div>".repeat(9) + "<div>Goblin Warrior</div>" + "</div>".repeat(9) + "</div>");
    }

    @BeforeAll
    static void startFx() {
        Platform.startup(() -> {});
    }

    /**
     * WebView and the other nodes must be made and used on the JavaFX thread; this queues the work
     * there and blocks for up to ten seconds, so a thrown exception surfaces as ExecutionException
     * and a hang as TimeoutException.
     */
    static <T> T onFx(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    static void load(WebView wv, String html) throws Exception {
        CountDownLatch loaded = new CountDownLatch(1);
        // The listener is added on the FX thread before loadContent, so a fast SUCCEEDED can't be
        // missed. Each later load on the same WebView adds another listener, while earlier ones
        // only count down latches already at zero.
        onFx(() -> {
            wv.getEngine().getLoadWorker().stateProperty().addListener((obs, was, state) -> {
                if (state == Worker.State.SUCCEEDED) {
                    loaded.countDown();
                }
            });
            wv.getEngine().loadContent(html);
            return null;
        });
        // A load that fails or stays pending never reaches SUCCEEDED, so the latch times out and
        // the test fails here.
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
    }

    /**
     * Each row holds the factory, the crumb its redirect treats as a creature page, and the module
     * name its creatures carry.
     */
    static Stream<Arguments> gleaners() {
        return Stream.of(
                arguments(new com.ralvavia.plugin.srd.d20pfsrd.CommandFactoryImpl(), "/bestiary", "D20PFSRD"),
                arguments(new com.ralvavia.plugin.srd.pathfinder2.CommandFactoryImpl(), "/monster", "PF2SRD"),
                arguments(new com.ralvavia.plugin.srd.starfindersrd.CommandFactoryImpl(), "/Aliens.aspx", "StarfinderSRD"),
                arguments(new com.ralvavia.plugin.srd.starjammersrd.CommandFactoryImpl(), "/game-mastering/bestiary", "StarjammerSRD"));
    }

    @ParameterizedTest
    @MethodSource("gleaners")
    void redirectedCreaturePageIsGleanedIntoTheLibrary(Factory<SRDPlugin> factory, String crumb, String module) throws Exception {
        SRDBrowserTabWrap.HTMLRedirect redirect = ((SRDPluginBase) factory.getPlugins().get(0)).peekSearchRedirect();
        WebView wv = onFx(WebView::new);
        BlockerRegion blocker = onFx(BlockerRegion::new);
        onFx(() -> {
            blocker.setContent(wv);
            return null;
        });

        load(wv, creaturePage("/spells"));
        assertSame(wv, onFx(() -> redirect.postRedirect(wv, blocker)));

        load(wv, creaturePage(crumb));
        BorderPane view = (BorderPane) onFx(() -> redirect.postRedirect(wv, blocker));
        assertSame(wv, view.getCenter());
        onFx(() -> {
            ((Button) view.getTop()).fire();
            return null;
        });
        // The creature may reach the library after fire returns, so the library is polled every
        // 100 ms for at most 100 tries, about ten seconds. Filtering by module skips creatures
        // left in the shared library by earlier rows. If none turns up, ctr stays null and the
        // assertion below throws NullPointerException.
        CreatureTemplate ctr = null;
        for (int i = 0; i < 100 && ctr == null; i++) {
            Thread.sleep(100);
            ctr = PluginServices.get().peekCreatures().stream()
                    .filter(added -> module.equals(added.getModuleName())).findFirst().orElse(null);
        }
        assertEquals("Goblin Warrior", ctr.getName());
        assertEquals("A fierce beast.", ctr.getDescription());
    }

    static Stream<Arguments> miners() {
        return Stream.of(
                arguments((Function<String, Object>) D20PFSRDCreatureMiner::mineCreature, "/bestiary"),
                arguments((Function<String, Object>) pathfinder2SRDCreatureMiner::mineCreature, "/monster"),
                arguments((Function<String, Object>) pathfinder2SRDMiner::mineTrait, "/trait"),
                arguments((Function<String, Object>) StarfinderSRDCreatureMiner::mineCreature, "/Aliens.aspx"),
                arguments((Function<String, Object>) StarjammerSRDCreatureMiner::mineCreature, "/game-mastering/bestiary"));
    }

    @ParameterizedTest
    @MethodSource("miners")
    void minerGivesNullOffCreaturePagesAndOnBrokenLayouts(Function<String, Object> miner, String crumb) {
        // Three null cases: a page with no crumbs div at all, the right layout under a crumb that
        // isn't the miner's, and the miner's crumb over content only two divs deep.
        assertNull(miner.apply("<html><body><p>No crumbs</p></body></html>"));
        assertNull(miner.apply(creaturePage("/spells")));
        assertNull(miner.apply(page(crumb, "<div><div>Too shallow</div></div>")));
    }

    @Test
    void pathfinder2MinesTraitsAndNoOtherTypes() {
        pathfinder2AddOn addOn = new pathfinder2AddOn();
        // "Trait" on a trait page gives a GenericTrait with source PF2SRD, while "spell" below
        // gives null even on a creature page.
        GenericTrait trait = (GenericTrait) addOn.mine(creaturePage("/trait"), "Trait");
        assertEquals("Goblin Warrior", trait.getName());
        assertEquals("A fierce beast.", trait.getDescription());
        assertEquals("PF2SRD", trait.getSource());
        assertNull(addOn.mine(creaturePage("/monster"), "spell"));
    }
}
