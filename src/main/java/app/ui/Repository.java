/*
 * Declares a Component that also exposes a Source through getSource.
 */
package app.ui;

public interface Repository extends Component {
    Source getSource();
}
