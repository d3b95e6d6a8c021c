/*
 * Checks each of the three rules modules. Its factory must give exactly one RulesPlugin whose game
 * system name is the name of the single GameSystem constant in that module's rules class, and
 * whose rules class is that class.
 */
package com.ralvavia.plugin.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.calsatro.common.plugin.Factory;
import com.ralvavia.plugin.api.rules.RulesPlugin;
import com.ralvavia.plugin.rules.dndonee.DNDOneERules;
import com.ralvavia.plugin.rules.dndtwoe.DNDTwoERules;
import com.ralvavia.plugin.rules.oed.OEDRules;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class RulesPluginsTest {
    /**
     * Rows pair each factory with the constant name and the rules class from the same module, for
     * example OneE and DNDOneERules.
     */
    static Stream<Arguments> parts() {
        return Stream.of(
                arguments(new com.ralvavia.plugin.rules.dndonee.CommandFactoryImpl(), "OneE", DNDOneERules.class),
                arguments(new com.ralvavia.plugin.rules.dndtwoe.CommandFactoryImpl(), "TwoE", DNDTwoERules.class),
                arguments(new com.ralvavia.plugin.rules.oed.CommandFactoryImpl(), "OED", OEDRules.class));
    }

    @ParameterizedTest
    @MethodSource("parts")
    void factoryGivesOneRulesPluginNamedAfterItsGameSystem(Factory<RulesPlugin> factory, String name, Class<?> rules) {
        List<RulesPlugin> plugins = factory.getPlugins();
        assertEquals(1, plugins.size());
        assertEquals(name, plugins.get(0).getGameSystemName());
        assertEquals(rules, plugins.get(0).getRulesClass());
    }
}
