/*
 * Registers this mount point type with the explorer and supplies the panel that collects a URL, an
 * email, a password and an SSL checkbox for it. The panel fills those widgets from stored mount
 * settings in createPanel. In validate it checks them by parsing the URL, matching the email and
 * then running a real login against the API. In getStateSettings it returns them as string props
 * under the same keys that BrataVanRunnerSpaceProvider.Factory reads when it builds providers.
 */
package com.bratavan.runner.nodes.space;

import static com.bratavan.runner.nodes.space.BrataVanRunnerSpaceProvider.DEFAULT_BASE_PATH;
import static com.bratavan.runner.nodes.space.BrataVanRunnerSpaceProvider.PROP_EMAIL;
import static com.bratavan.runner.nodes.space.BrataVanRunnerSpaceProvider.PROP_IGNORE_SSL_ERRORS;
import static com.bratavan.runner.nodes.space.BrataVanRunnerSpaceProvider.PROP_PASSWORD;
import static com.bratavan.runner.nodes.space.BrataVanRunnerSpaceProvider.PROP_URL;
import static com.bratavan.runner.nodes.space.BrataVanRunnerSpaceProvider.USER_AGENT;

import com.bratavan.runner.api.ApiClient;
import com.bratavan.runner.api.ApiException;
import com.bratavan.runner.api.model.LoginParams;
import com.bratavan.runner.api.service.UserApi;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPoint;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointSettings;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointState;
import org.knime.core.workbench.mountpoint.api.WorkbenchMountPointType;
import org.knime.workbench.core.util.ImageRepository;
import org.knime.workbench.explorer.view.AbstractContentProvider;
import org.knime.workbench.explorer.view.AbstractContentProviderFactory;

public final class BrataVanRunnerSpaceContentProviderFactory extends AbstractContentProviderFactory {

    @Override
    public WorkbenchMountPointType getMountPointType() {
        // This is the same type instance the provider factory compares stored mount settings
        // against, so mounts created here are the ones turned into space providers.
        return BrataVanRunnerSpaceMountPointState.TYPE;
    }

    @Override
    public String toString() {
        return "BrataVan Runner [BETA]";
    }

    @Override
    public Image getImage() {
        return ImageRepository
                .getImage(FileLocator.find(Activator.getDefault().getBundle(), new Path("/icons/bratavan-16.png"), null));
    }

    @Override
    public AbstractContentProvider createContentProvider(final WorkbenchMountPoint mountPoint) {
        return null; // space providers handle the content, not content provider
    }

    @Override
    public boolean isAdditionalInformationNeeded() {
        // Returning true declares that this mount type needs the URL and credential fields built
        // below.
        return true;
    }

    @Override
    public AdditionalInformationPanel createAdditionalInformationPanel(final Composite parent, final Text mountIDInput) {

        // The widgets are created in the parent before the panel object exists and are captured by
        // the anonymous class; each label is followed by its input, and the checkbox stands alone.
        Label urlLabel = new Label(parent, SWT.NONE);
        urlLabel.setText("API URL:");
        Text urlInput = new Text(parent, SWT.BORDER);
        urlInput.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Label emailLabel = new Label(parent, SWT.NONE);
        emailLabel.setText("Email Address:");
        Text emailInput = new Text(parent, SWT.BORDER);
        emailInput.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Label passwordLabel = new Label(parent, SWT.NONE);
        passwordLabel.setText("Password:");
        Text passwordInput = new Text(parent, SWT.BORDER | SWT.PASSWORD);
        passwordInput.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        Button ignoreSslCheckbox = new Button(parent, SWT.CHECK);
        ignoreSslCheckbox.setText("Ignore SSL Errors");
        ignoreSslCheckbox.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        return new AdditionalInformationPanel(parent, mountIDInput) {
            @Override
            public void createPanel(WorkbenchMountPointSettings oldMountSettings) {
                // Null old settings, as for a new mount, yield an empty map, so each field takes
                // its default: the default base path for the URL, empty strings for email and
                // password, and false for the checkbox.
                Map<String, String> props = Optional.ofNullable(oldMountSettings)
                        .map(s -> s.mountPointStateSettings().props())
                        .orElse(Collections.emptyMap());

                urlInput.setText(props.getOrDefault(PROP_URL, DEFAULT_BASE_PATH));
                emailInput.setText(props.getOrDefault(PROP_EMAIL, ""));
                passwordInput.setText(props.getOrDefault(PROP_PASSWORD, ""));
                // Boolean.parseBoolean ignores case, so a stored "TRUE" ticks the box while any
                // other text such as "yes" clears it.
                ignoreSslCheckbox.setSelection(Boolean.parseBoolean(props.getOrDefault(PROP_IGNORE_SSL_ERRORS, "false")));
            }

            @Override
            @SuppressWarnings("java:S2095") // resources (i.e. apiClient) must be disposed - false alarm
            public String validate() {
                String basePath = urlInput.getText();
                try {
                    // toURL rejects a relative URI with IllegalArgumentException, so input without
                    // a scheme such as "host/api" fails here even though it parses as a URI.
                    new URI(basePath).toURL();
                } catch (URISyntaxException | MalformedURLException | IllegalArgumentException e) {
                    return String.format("Invalid URL: %s", basePath);
                }

                String email = emailInput.getText();
                // Requires exactly one @ with at least one allowed character on each side: "a@b"
                // passes, while "a b@c" and "a@b@c" fail.
                if (!email.matches("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")) {
                    return String.format("Invalid email address: %s", email);
                }

                String password = passwordInput.getText();
                if (password.isEmpty()) {
                    return "Password is missing";
                }

                boolean ignoreSslErrors = ignoreSslCheckbox.getSelection();

                try {
                    // SSL verification is the negation of the checkbox, built the same way as the
                    // provider's client, so a mount that validates here connects the same way
                    // later.
                    final var apiClient = new ApiClient()
                            .setBasePath(basePath)
                            .setUserAgent(USER_AGENT)
                            .setVerifyingSsl(!ignoreSslErrors);
                    var loginRequest = new LoginParams().email(email).password(password);
                    // The login result is discarded; only whether the call throws decides
                    // validation.
                    new UserApi(apiClient).login(loginRequest);
                    return null;
                } catch (ApiException e) {
                    // Failures become the same messages the provider reports on connect, which
                    // tell an unreachable server apart from a rejected login.
                    return BrataVanRunnerSpaceProvider.mapApiExceptionMessage(e);
                }
            }

            @Override
            public WorkbenchMountPointState.WorkbenchMountPointStateSettings getStateSettings() {
                // These keys mirror those read in createPanel and in the provider factory; every
                // value is stored as text, and the checkbox becomes "true" or "false".
                Map<String, String> props = Map.of(
                        PROP_URL, urlInput.getText(),
                        PROP_EMAIL, emailInput.getText(),
                        PROP_PASSWORD, passwordInput.getText(),
                        PROP_IGNORE_SSL_ERRORS, Boolean.toString(ignoreSslCheckbox.getSelection())
                );
                return new WorkbenchMountPointState.WorkbenchMountPointStateSettings(props);
            }

        };
    }

}
