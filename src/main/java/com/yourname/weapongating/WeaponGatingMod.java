/*
 * Mod entry point that wires the config and the gating handlers together at load time. The
 * constructor registers the common config spec, then subscribes the attack and equipment handler
 * to the game event bus. The tooltip handler goes on the same game bus, but only from the client
 * setup listener, so it exists only where client setup runs.
 */
package com.yourname.weapongating;

import com.yourname.weapongating.config.WeaponGatingConfig;
import com.yourname.weapongating.events.AttackEventHandler;
import com.yourname.weapongating.events.TooltipEventHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(WeaponGatingMod.MOD_ID)
public class WeaponGatingMod {

    public static final String MOD_ID = "weapongating";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public WeaponGatingMod(IEventBus modEventBus, ModContainer modContainer) {
        // The spec is saved as weapongating-common.toml, and every handler reads its thresholds,
        // skill IDs and mod lists from it.
        modContainer.registerConfig(ModConfig.Type.COMMON, WeaponGatingConfig.SPEC, "weapongating-common.toml");

        // Register server-side event handlers
        NeoForge.EVENT_BUS.register(new AttackEventHandler());

        // Register client-side setup
        modEventBus.addListener(this::onClientSetup);

        LOGGER.info("Weapon Gating mod initialised.");
    }

    /**
     * Runs on the mod bus, which is separate from the game bus that the handlers themselves listen
     * on.
     */
    private void onClientSetup(FMLClientSetupEvent event) {
        // Register client-only event handlers
        NeoForge.EVENT_BUS.register(new TooltipEventHandler());
        LOGGER.info("Weapon Gating client setup complete.");
    }
}
