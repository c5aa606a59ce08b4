// Stand-in for the Cardinal 3-D Secure SDK's CardinalConfigurationParameters: the settings that
// Cardinal.configure takes.
package com.cardinalcommerce.cardinalmobilesdk.models;

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.shared.userinterfaces.UiCustomization;

import org.json.JSONArray;

/**
 * Every setting is only stored and never read, so none of them changes what Cardinal does here,
 * unlike in the real SDK.
 */
public class CardinalConfigurationParameters {

    private int requestTimeout;
    private int challengeTimeout;
    private CardinalEnvironment environment;
    private boolean enableLogging;
    private JSONArray renderType;
    private CardinalUiType uiType;
    private UiCustomization uiCustomization;

    public CardinalConfigurationParameters() {
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public void setChallengeTimeout(int challengeTimeout) {
        this.challengeTimeout = challengeTimeout;
    }

    public void setEnvironment(CardinalEnvironment environment) {
        this.environment = environment;
    }

    public void setEnableLogging(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    public void setRenderType(JSONArray renderType) {
        this.renderType = renderType;
    }

    public void setUiType(CardinalUiType uiType) {
        this.uiType = uiType;
    }

    public void setUICustomization(UiCustomization uiCustomization) {
        this.uiCustomization = uiCustomization;
    }
}
