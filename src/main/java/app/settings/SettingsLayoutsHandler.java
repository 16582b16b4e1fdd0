package app.settings;

import com.ixtebex.home.HomeActivity;
import com.ixtebex.home.components.HomeBottomNavigation;
import com.ixtebex.settings.ui.TypingFragment;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Variant 0 handles the layouts click from the typing screen. Any other variant fills the builder
 * passed to invoke from the captured object.
 */
public final class SettingsLayoutsHandler implements Function1 {
  // Selects which of the two bodies below runs.
  public final int variant;
  public final Object captured;

  public SettingsLayoutsHandler(int variant, Object captured) {
    this.variant = variant;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object o) {
    switch (variant) {
      case 0:
        {
          TypingFragment fragment = (TypingFragment) captured;
          // The event is logged before any navigation, so it is recorded whichever path runs
          // below.
          AnalyticsLogger.logEvent(AnalyticsEvent.SETTINGS_LAYOUTS_CLICKED);
          NavController navController = NavHostFragment.findNavController(fragment);
          // NavController.navigateUp: with more than one destination on the back stack it pops;
          // with a single one it relaunches the parent task stack from the deep-link extras of
          // the launching intent and finishes the activity.
          navController.navigateUp();
          ((HomeBottomNavigation) ((HomeActivity) fragment.requireActivity()).binding.bottomNavigation)
              .setSelectedTab(0);
          return Unit.INSTANCE;
        }
      default:
        {
          // The value descriptor's name embeds the simple name of the captured serializer's base class.
          PolymorphicSerializer serializer = (PolymorphicSerializer) captured;
          ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) o;
          descriptorBuilder.element("type", StringSerializer.INSTANCE.getDescriptor(), CollectionsKt.emptyList(), false);
          descriptorBuilder.element(
              "value",
              SerialDescriptorsKt.buildSerialDescriptor(
                  "kotlinx.serialization.Polymorphic<" + serializer.getBaseClass().getSimpleName() + ">",
                  SerialKind.CONTEXTUAL.INSTANCE,
                  new SerialDescriptor[0],
                  (Function1<ClassSerialDescriptorBuilder, Unit>) builder -> Unit.INSTANCE),
              CollectionsKt.emptyList(),
              false);
          // The serializer's class annotations are private to kotlinx.serialization, so the
          // descriptor gets none, as for a serializer built without class annotations.
          List annotations = CollectionsKt.emptyList();
          descriptorBuilder.setAnnotations(annotations);
          return Unit.INSTANCE;
        }
    }
  }
}
